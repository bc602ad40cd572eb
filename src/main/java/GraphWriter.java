/**
 * A <code>GraphWriter</code> writes a <code>Graph</code> to a file of one format.
 */
public interface GraphWriter {
	public String fileFormatDescription();
	public String fileFormatExtension();
	/**
	 * @param fileName the file name, without the extension the writer appends
	 */
	public void setFileName(String fileName);
	/**
	 * The whole graph is written in one call; PartiviewWriter prints an IOException instead of
	 * throwing it.
	 */
	public void write(Graph graph);
}
