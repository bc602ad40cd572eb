import java.util.ArrayList;

/**
 * The <code>GraphIO</code> class provides a library of
 * available <code>GraphReader</code>s and <code>GraphWriter</code>s.
 * 
 */
public class GraphIO {

	/**
	 * One shared instance per format; paths and file names set on them persist between calls.
	 * Array order decides which reader matches an extension first.
	 */
	private static GraphReader[] graphReaders = {new GexfReader(), new GmlReaderV2(), new EveReader()};
	private static GraphWriter[] graphWriters = {new ObjWriter(), new DS2ScriptWriter(), new PartiviewWriter()};

	/**
	 * returns a list of graph readers available for use
	 * 
	 * @return an ArrayList of graph readers available for use
	 */
	public static ArrayList<GraphReader> getGraphReaders() {
		// A new list each call, but it holds the same shared instances.
		ArrayList<GraphReader> readers = new ArrayList<GraphReader>();
		for (int i = 0; i < graphReaders.length; i++) {
			readers.add(graphReaders[i]);
		}
		return readers;
	}

	/**
	 * returns a list of graph writers available for use
	 * 
	 * @return an ArrayList of graph writers available for use
	 */
	public static ArrayList<GraphWriter> getGraphWriters() {
		ArrayList<GraphWriter> writers = new ArrayList<GraphWriter>();
		for (int i = 0; i < graphWriters.length; i++) {
			writers.add(graphWriters[i]);
		}
		return writers;
	}

}
