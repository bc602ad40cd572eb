/*
 * Writes a DigitalSky 2 show script to fileName + ".sct" that loads the graph's OBJ model, lights
 * it and labels its nodes. write stores the graph in a field, which every helper then reads.
 * writeScriptText emits the sections in a fixed order: a header, 14 light sources from
 * getLightPos, one label object per labeled node, the end steps, and then removal of the labels.
 * Write errors are printed and are not rethrown.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The <code>DS2ScriptWriter</code> class writes the contents
 * of a graph to a text file in the syntax of a DigitalSky 2
 * "show" script.
 * 
 */
public class DS2ScriptWriter implements GraphWriter {

	/**
	 * the file name (excluding extension) to be written to
	 */
	private String fileName;

	/**
	 * the <code>Graph</code> to be processed
	 */
	private Graph graph;

	/**
	 * creates a new <code>DS2ScriptWriter</code> with the default file name "out";
	 */
	public DS2ScriptWriter() {
		// With the default, write produces "out.sct" in the working directory.
		fileName = "out";
	}

	/**
	 * creates a new <code>DS2ScriptWriter</code> with the given file name (excluding extension)
	 *
	 * @param fileName the file name (excluding extension) to write to
	 */
	public DS2ScriptWriter(String fileName) {
		this.setFileName(fileName);
	}

	@Override
	public String fileFormatDescription() {
		return "DigitalSky2 Script (*.sct)";
	}

	@Override
	public String fileFormatExtension() {
		return "sct";
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public void write(Graph g) {
		// The helpers take no graph argument, so this field must be set before writeScriptText
		// runs.
		graph = g;
		// write to "fileName".sct
		try {
			BufferedWriter script = new BufferedWriter(new FileWriter(fileName + "." + this.fileFormatExtension()));
			writeScriptText(script);
			script.close();
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}

	private String graphName() {
		// Keeps only the part after the last separator, so "/data/shows/net" gives "net". With no
		// separator, lastIndexOf returns -1, and the +1 keeps the whole name.
		return fileName.substring(fileName.lastIndexOf(File.separatorChar) + 1, fileName.length());
	}

	private void writeScriptAddLabels(BufferedWriter out) {
		String label;
		// The index counts only labeled nodes, so object names stay distinct when labels repeat
		// ("A0", "A1"). writeScriptRemoveLabels rebuilds the same sequence, so both loops must
		// skip the same nodes in the same order.
		int i = 0;
		float x, y, z;

		// Run OBJ display through, adding a label to each node object
		try {
			out.write("	ButtonText \"Load Labels\"\n	STOP\n\n	ButtonText \"Loading Labels\"\n");
			for (Node n : graph.getNodeList()) {
				label = n.getLabel();

				// A node with an empty label gets no object and does not advance the index.
				if (!label.equals("")) {
					x = n.getX();
					y = n.getY();
					z = n.getZ();
					float radius = n.getRadius();

					// The label size is a tenth of the node radius, so radius 2 gives 0.2.
					out.write("+0.00001\n" +
							"	Scene Add Object \"" + label + i + "\" EarthObj TAG" + "\n" +
							"	Scene \"" + label + i + "\" Unit M" + "\n" +
							"	Scene \"" + label + i + "\" Pos 0 " + x + " " + y + " " + z + " " + "\n" +
							"	Scene \"" + label + i + "\" Rotate 0 0.0 0.0 0.0" + "\n" +
							"	Scene \"" + label + i + "\" Label Text \"" + label + "\"" + "\n" +
							"	Scene \"" + label + i + "\" Label Size " + (radius * 0.1) + "\n" +
							"	Scene \"" + label + i + "\" Label MinSize " + 0 + "\n" +
							"	Scene \"" + label + i + "\" Label Show 0 100 0 100 0" + "\n" +
							"\n");

					i++;
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	private void writeScriptRemoveLabels(BufferedWriter out) {
		String label;
		int i = 0;

		try {
			// Waits 5 time units before removing the label objects added earlier.
			out.write("+5\n");

			for (Node n : graph.getNodeList()) {
				label = n.getLabel();

				if (!label.equals("")) {
					out.write("	Scene Remove \"" + label + i + "\"\n");
					i++;
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Writes the script to the output stream passed as an argument.
	 *
	 * @param out the output stream to send the script text.
	 */
	private void writeScriptText(BufferedWriter out) {

		try {
			// The OBJ path is built from graphName under <ShowPath>, so the model must sit beside
			// the script with the same base name.
			out.write(
					"	Scene Add Object Graph EarthObj <ShowPath>\\" + graphName() + ".obj\n" +
					"	Scene Graph Unit M\n" +
					"	Scene Graph View 0 0\n" +
					"	ButtonText \"Loading Graph\"\n" +
					"+45	Scene Camera Center Graph\n" +
					"+1	Scene Camera Locate 0 25.0 25.0 0.0 0.0 0.0 0.0\n" +
					"	Scene Graph View 1 100\n"
					);

			writeSuns(out);
			writeScriptAddLabels(out);
			out.write(
					"+5	ButtonText \"End\"\n" +
					"STOP\n" +
					"	Scene Graph view 1 0\n" +
					"+1	Scene Camera Center World\n" +
					"	Scene Remove Graph\n"
					);
			writeScriptRemoveLabels(out);
			out.write("\n");

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	private void writeSuns(BufferedWriter out) {
		// If getLightPos returns null, reading vertices.length throws, the catch below reports it,
		// and no lights are written.
		V vertices[] = getLightPos();

		try {
			for (int i = 0; i < vertices.length; i++) {
				out.write(
						"	Scene Add Object LightSource" + i + " Graph\n" +
						"	Scene LightSource" + i + " Pos [0:0:0] " + vertices[i].getX() + " " + vertices[i].getY() + " " + vertices[i].getZ() + "\n" +
						"	Scene Add Light \"l" + i + "\" LightSource" + i + " Star\n" +
						"	Scene \"l" + i + "\" Unit gp\n" +
						"	Scene \"l" + i + "\" Color 1 100 100 100\n" +
						"	Scene \"l" + i + "\" View 1 100\n"
						);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	private V[] getLightPos() {
		if (graph == null) {
			return null;
		}

		// Slots 0 to 7 come from the diagonal loop and slots 8 to 13 from the axis lights below.
		V[] sun_vertices = new V[14];

		float xrad = graph.getMaxX() - graph.getMinX();
		float yrad = graph.getMaxY() - graph.getMinY();
		float zrad = graph.getMaxZ() - graph.getMinZ();

		// zSin1 is about 0.7071 and zSin2 about -0.7071, giving one ring of lights above the graph
		// and one below.
		float zSin1 = (float) Math.sin(Math.PI / 4);
		float zSin2 = (float) Math.sin(-(Math.PI / 4));
		float angle = (float) Math.PI / 4;
		float maxAng = (float) Math.PI * 2;
		int i = 0;
		// The angle takes the values π/4, 3π/4, 5π/4 and 7π/4, giving four passes of two slots
		// each, so i ends at 8.
		while (angle < maxAng) {
			// With xrad 10 at π/4: 0.7071 × 0.7071 × 10 × 2 = 10 for x, and z is about 1.414 ×
			// zrad.
			sun_vertices[i] = new V(
					(float) Math.cos(angle) * zSin1 * xrad * 2f,
					(float) Math.sin(angle) * zSin1 * yrad * 2f,
					zSin1 * zrad * 2f);

			// The negative zSin2 mirrors the upper light through the origin, so the same pass
			// gives x = -10 and a negative z.
			sun_vertices[i + 1] = new V(
					(float) Math.cos(angle) * zSin2 * xrad * 2f,
					(float) Math.sin(angle) * zSin2 * yrad * 2f,
					zSin2 * zrad * 2f);

			angle += ((float) Math.PI / 2);
			i += 2;
		}

		// Each axis light sits one extent past a face of the bounding box. With minX -5 and maxX
		// 5, xrad is 10, giving x = -15 here and 15 in slot 13.
		sun_vertices[8] = new V(graph.getMinX() - xrad, 0, 0);
		sun_vertices[9] = new V(0, graph.getMinY() - yrad, 0);
		sun_vertices[10] = new V(0, 0, graph.getMinZ() - zrad);
		sun_vertices[11] = new V(0, 0, graph.getMaxZ() + zrad);
		sun_vertices[12] = new V(0, graph.getMaxY() + yrad, 0);
		sun_vertices[13] = new V(graph.getMaxX() + xrad, 0, 0);

		return sun_vertices;
	}
}
