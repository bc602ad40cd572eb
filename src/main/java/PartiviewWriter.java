/*
 * Writes a .speck file in three passes: one colour-map entry per distinct colour, one point line
 * per node with its colour index, radius and label, and one two-vertex wire mesh per edge. The
 * colour index is the colour's position in graph.getColorList. Edge ends are found by binary
 * search in the id-sorted node list, so each edge's source and target must name an existing node.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The <code>PartiviewWriter</code> class writes a graph as a Partiview data set (.speck): a
 * point per node, coloured through a colour map, and a wire mesh per edge.
 */
public class PartiviewWriter implements GraphWriter {

	/**
	 * the folder to write to, ending in a separator, or ""
	 */
	private String folder;

	/**
	 * the file name (excluding extension) to be written to
	 */
	private String fileName = "out";

	public PartiviewWriter() {
		this("");
	}

	public PartiviewWriter(String folder) {
		this.folder = folder;
	}

	@Override
	public String fileFormatDescription() {
		return "Partiview (*.speck)";
	}

	@Override
	public String fileFormatExtension() {
		return "speck";
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public void write(Graph graph) {
		ArrayList<GraphColor> colors = graph.getColorList();
		ArrayList<Node> nodes = graph.getNodeList();
		// try-with-resources closes the file even when a write fails partway through.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(folder + fileName + "." + fileFormatExtension()))) {
			out.write("datavar 0 colorindex\ndatavar 1 radius\n");
			for (int i = 0; i < colors.size(); i++) {
				GraphColor c = colors.get(i);
				// Channels are scaled to 0..1, so red prints as "1.0 0.0 0.0".
				out.write("eval cment " + i + " " + c.getR() / 255f + " " + c.getG() / 255f + " " + c.getB() / 255f + "\n");
			}
			for (Node n : nodes) {
				String label = n.getLabel().trim();
				// For example, a node at the origin with colour 0, radius 2 and label "Alpha"
				// gives "0.0 0.0 0.0 0 2.0 text Alpha"; a blank label adds nothing.
				out.write(point(n) + " " + colors.indexOf(n.color) + " " + n.getRadius()
						+ (label.equals("") ? "" : " text " + label) + "\n");
			}
			for (Edge e : graph.getEdgeList()) {
				out.write("mesh -c " + colors.indexOf(e.color) + " -s wire {\n1 2\n"
						+ point(find(nodes, e.getSource())) + "\n" + point(find(nodes, e.getTarget())) + "\n}\n");
			}
		} catch (IOException e) {
			// Write failures are only printed, so callers never see an exception.
			System.err.println(e.getMessage());
		}
	}

	private String point(Node n) {
		// Float concatenation always uses a decimal point, whatever the default locale.
		return n.getX() + " " + n.getY() + " " + n.getZ();
	}

	/**
	 * @return the node with the given id, from nodes sorted by Node.comparator
	 */
	private Node find(ArrayList<Node> nodes, String id) {
		Node key = new Node();
		key.setId(id);
		// An unknown id makes binarySearch return a negative index, and get then throws
		// IndexOutOfBoundsException.
		return nodes.get(Collections.binarySearch(nodes, key, Node.comparator));
	}
}
