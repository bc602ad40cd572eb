import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Scanner;

/**
 * The <code>EVEReader</code> class reads a
 * text file whose contents conform to the
 * EVE graph format.
 * 
 */
public class EveReader implements GraphReader {

	/**
	 * the text file to be processed
	 */
	private Scanner file;

	/**
	 * the path of the text file
	 */
	private String path;

	/**
	 * constructs a new <code>EveReader</code> without a file path
	 */
	public EveReader() {
	}

	/**
	 * constructs a new <code>EveReader</code> with the specified file path
	 *
	 * @param path the file path
	 */
	public EveReader(String path) {
		this.setPath(path);
	}

	@Override
	public String fileFormatDescription() {
		return "EVE (*.eve)";
	}

	@Override
	public String fileFormatExtension() {
		return "eve";
	}

	/**
	 * generates a <code>Graph</code> object
	 * conforming to the open and previously parsed
	 * EVE file
	 * 
	 * @return a <code>Graph</code> object
	 * conforming to the open and previously parsed
	 * EVE file
	 */
	@Override
	public Graph getGraph() {
		String token;
		Graph graph = new Graph();
		int nodeCount = 0;
		int edgeCount = 0;
		try {
			// A missing file is caught below, and an empty graph is returned.
			file = new Scanner(new File(path)).useLocale(Locale.ROOT);
			// "v" reads a node, "e" an edge, ";" skips the rest of the line; other tokens are
			// ignored. Ids are 1-based counters kept separately for nodes and edges.
			while (file.hasNext()) {
				token = file.next();
				if (token.equalsIgnoreCase("e")) {
					edgeCount++;
					graph.addEdge(loadEdge(file, edgeCount));
				} else if (token.equalsIgnoreCase("v")) {
					nodeCount++;
					graph.addNode(loadNode(file, nodeCount));
				} else if (token.equalsIgnoreCase(";")) {
					file.nextLine();
				}
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
		} finally {
			if (file != null)
				file.close();
		}
		return graph;
	}

	/**
	 * loads an edge from an EVE file
	 * 
	 * @param edgeCount the 1-based index of this edge in the EVE file
	 * @param f the open EVE file
	 * @return the new <code>Edge</code> object
	 */
	public Edge loadEdge(Scanner f, int edgeCount) {
		Edge e = new Edge();
		String s;
		e.setId(edgeCount + "");
		// Fields are read in the fixed order source, target, weight, radius; the rest of the line
		// is the colour.
		e.setSource(f.next());
		e.setTarget(f.next());
		e.setWeight(f.nextFloat());
		e.setRadius(f.nextFloat());
		s = f.nextLine();
		// With a trailing ";" comment, the colour is the text from "#" up to ";", so "#" must come
		// before ";". Without one, the whole remainder, leading space included, is used.
		if (s.indexOf(";") >= 0) {
			s = s.substring(s.indexOf("#"), s.indexOf(";"));
		}
		e.setColor(new GraphColor(s));
		return e;
	}

	/**
	 * loads a node from an EVE file
	 * 
	 * @param vertexCount the 1-based index of this vertex in the EVE file
	 * @param f the open EVE file
	 * @return the new <code>Node</code> object
	 */
	public Node loadNode(Scanner f, int vertexCount) {
		Node n = new Node();
		String s;
		n.setId(vertexCount + "");
		// Order is radius, x, y, z, one colour token; the remainder of the line becomes the label.
		n.setRadius(f.nextFloat());
		n.setX(f.nextFloat());
		n.setY(f.nextFloat());
		n.setZ(f.nextFloat());
		n.setColor(new GraphColor(f.next()));
		s = f.nextLine();
		// Drops a trailing ";" comment from the label.
		if (s.indexOf(";") >= 0) {
			s = s.substring(0, s.indexOf(";"));
		}
		n.setLabel(s);
		return n;
	}

	@Override
	public void setPath(String path) {
		this.path = path;
	}
}
