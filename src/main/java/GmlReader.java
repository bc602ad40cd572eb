import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Scanner;

/**
 * The <code>GmlReader</code> class reads a text
 * file whose contents conform to the
 * GML graph format.
 * 
 */
public class GmlReader implements GraphReader {

	/**
	 * the text file to be processed
	 */
	private Scanner file;

	/**
	 * the path of the text file
	 */
	private String path;

	/**
	 * constructs a new <code>GMLReader</code> without a file path
	 */
	public GmlReader() {
	}

	/**
	 * constructs a new <code>GmlReader</code> with the specified file path
	 *
	 * @param path the file path
	 */
	public GmlReader(String path) {
		this.setPath(path);
	}

	public String getPath() {
		return this.path;
	}

	/**
	 * generates a <code>Graph</code> object
	 * conforming to the open and previously parsed
	 * GML file
	 * 
	 * @return a <code>Graph</code> object
	 * conforming to the open and previously parsed
	 * GML file
	 */
	@Override
	public Graph getGraph() {
		String token;
		Graph graph = new Graph();
		try {
			// A missing file is caught below, and an empty graph is returned.
			file = new Scanner(new File(path)).useLocale(Locale.ROOT);
			while (file.hasNext()) {
				token = file.next();
				// Keys match case-insensitively; any other top-level token, including "graph" and
				// its bracket, is skipped.
				if (token.equalsIgnoreCase("edge")) {
					graph.addEdge(loadEdge(file));
				} else if (token.equalsIgnoreCase("node")) {
					graph.addNode(loadNode(file));
				} else if (token.equalsIgnoreCase("directed")) {
					// Directed only when the next token is exactly "1".
					graph.setDirected((file.next()).equals("1"));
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

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * loads a node from the GML file
	 * 
	 * @param f the open file stream to be read from
	 * @return the new <code>Node</code> object
	 */
	private Node loadNode(Scanner f) throws IOException {
		Node tempNode;
		String token;
		int navCount = 0;
		tempNode = new Node();
		// Read tokens until the node's brackets are balanced.
		do {
			// The first token is expected to be "["; if it is not, the count stays 0 and the loop
			// ends after that token.
			token = f.next();
			if (token.equalsIgnoreCase("[")) {
				navCount++;
			} else if (token.equalsIgnoreCase("]")) {
				navCount--;
			} else if (token.equalsIgnoreCase("id")) {
				// Takes the rest of the line, so any leading space and quotes are kept.
				tempNode.setId(f.nextLine());
			} else if (token.equalsIgnoreCase("label")) {
				tempNode.setLabel(f.nextLine());
			} else if (token.equalsIgnoreCase("x")) {
				tempNode.setX(f.nextFloat());
			} else if (token.equalsIgnoreCase("y")) {
				tempNode.setY(f.nextFloat());
			} else if (token.equalsIgnoreCase("z")) {
				tempNode.setZ(f.nextFloat());
			} else if (token.equalsIgnoreCase("d")) {
				// "d" is a diameter, so d 4 gives radius 2.
				tempNode.setRadius(f.nextFloat() / 2);
			} else if (token.equalsIgnoreCase("fill")) {
				// The colour must be a single whitespace-free token.
				tempNode.setColor(new GraphColor(f.next()));
			}
		} while (navCount > 0);

		return tempNode;
	}

	/**
	 * loads an edge from the GML file
	 * 
	 * @param f the open file stream to be read from
	 * @return the new <code>Edge</code> object
	 */
	private Edge loadEdge(Scanner f) throws IOException {
		Edge tempEdge;
		String token;
		int navCount = 0;
		tempEdge = new Edge();
		// Read tokens until the edge's brackets are balanced.
		do {
			token = f.next();
			if (token.equals("[")) {
				navCount++;
			} else if (token.equals("]")) {
				navCount--;
			} else if (token.equalsIgnoreCase("id")) {
				tempEdge.setId(f.nextLine());
			} else if (token.equalsIgnoreCase("source")) {
				tempEdge.setSource(f.nextLine());
			} else if (token.equalsIgnoreCase("target")) {
				tempEdge.setTarget(f.nextLine());
			} else if (token.equalsIgnoreCase("value")) {
				tempEdge.setWeight(f.nextFloat());
			}
		} while (navCount > 0);

		return tempEdge;
	}

	@Override
	public String fileFormatDescription() {
		return "GML (*.gml)";
	}

	@Override
	public String fileFormatExtension() {
		return "gml";
	}
}
