/**
 * A <code>GraphReader</code> builds a <code>Graph</code> from a file of one format.
 */
public interface GraphReader {
	public String fileFormatDescription();
	public String fileFormatExtension();
	/**
	 * This must be called before getGraph, which reads the file at this path.
	 */
	public void setPath(String path);
	public Graph getGraph();
}
