import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Scanner;

/**
 * The <code>GmlReaderV2</code> class reads a text
 * file whose contents conform to the
 * GML graph format.
 * 
 */
public class GmlReaderV2 extends GmlReader {

	/**
	 * the text file to be processed
	 */
	private Scanner file;

	/**
	 * constructs a new <code>GmlReaderV2</code> without a file path
	 */
	public GmlReaderV2() {
	}

	/**
	 * constructs a new <code>GmlReaderV2</code> with the specified file path
	 *
	 * @param _path the file path
	 */
	public GmlReaderV2(String _path) {
		super(_path);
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
	public GraphV2 getGraph() {
		String token;
		GraphV2 graph = new GraphV2();
		try {
			// The path is read through getPath because the parent's field is private; this class's
			// own Scanner field hides the parent's.
			file = new Scanner(new File(getPath())).useLocale(Locale.ROOT);
			while (file.hasNext()) {
				token = file.next();
				if (token.equalsIgnoreCase("edge")) {
					// These private loadEdge and loadNode methods are separate from the parent's,
					// not overrides.
					graph.addBaseEdge(loadEdge(file));
				} else if (token.equalsIgnoreCase("node")) {
					graph.addBaseNode(loadNode(file));
				} else if (token.equalsIgnoreCase("directed")) {
					graph.setDirected((file.next()).equals("1"));
				}
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
		} finally {
			if (file != null)
				file.close();
		}
		System.out.println("beginning sort");
		// Called once after all nodes and edges are added, even after a read error has left the
		// graph partial.
		graph.finalize();
		System.out.println("sort sucessful");
		return graph;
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
			token = f.next();
			if (token.equalsIgnoreCase("[")) {
				navCount++;
			} else if (token.equalsIgnoreCase("]")) {
				navCount--;
			} else if (token.equalsIgnoreCase("id")) {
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
				// Parsed as double, then cast to float before halving.
				tempNode.setRadius((float) f.nextDouble() / 2);
			} else if (token.equalsIgnoreCase("fill")) {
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
	private EdgeV2 loadEdge(Scanner f) throws IOException {
		EdgeV2 tempEdge = new EdgeV2();
		String token;
		int navCount = 0;
		// Read tokens until the edge's brackets are balanced, so a nested block stays inside it.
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
			} else if (token.equalsIgnoreCase("time")) {
				// Kept as raw rest-of-line strings; "duration" is stored through setEndTime.
				tempEdge.setTime(f.nextLine());
			} else if (token.equalsIgnoreCase("duration")) {
				tempEdge.setEndTime(f.nextLine());
			}
		} while (navCount > 0);

		return tempEdge;
	}
}
