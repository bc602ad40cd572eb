/**
 * Writes a graph as the Partiview mesh folder + name + ".speck", for GraphModelerUI's command
 * line.
 */
public class MeshWriter extends PartiviewWriter {
	private Graph graph;

	public MeshWriter(String folder, String name, Graph graph) {
		// The folder is joined directly to the name, so it must end in a separator unless it is
		// empty.
		super(folder);
		setFileName(name);
		this.graph = graph;
	}

	/**
	 * writes the graph given to the constructor
	 */
	public void write() {
		// This delegates to PartiviewWriter.write with the graph stored at construction.
		write(graph);
	}
}
