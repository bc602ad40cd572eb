/*
 * Checks the GML and GEXF readers by calling them on real paths, as a library user would. Each
 * test works in its own temporary folder, either writing a fixture there or pointing at a file
 * that is never created.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The readers, called as a caller of the library calls them.
 */
public class GraphReaderTest {
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so fixture files never leak
	 * between tests.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void gmlReaderGivesTheNodesAndEdgesWithDefaults() throws Exception {
		Graph graph = new GmlReader(Fixtures.write(dir.getRoot(), "g.gml", Fixtures.GML).getPath()).getGraph();
		assertEquals(3, graph.getNodeList().size());
		assertEquals(3, graph.getEdgeList().size());
		Node b = graph.getNodeList().get(1);
		// The expected ids keep a leading space, so the reader must not trim what follows the id
		// key.
		assertEquals(" 2", b.getId());
		assertEquals(1f, b.getRadius(), 0);
		assertEquals(255, b.color.getG());
		assertEquals(0.5f, graph.getNodeList().get(2).getRadius(), 0);
		assertEquals(" 3", graph.getEdgeList().get(1).getTarget());
	}

	@Test
	public void gexfReaderGivesAnEmptyGraphForAMissingFile() {
		// Nothing is ever written to this path, so the test requires the reader to return an empty
		// graph instead of throwing.
		GraphV2 graph = new GexfReader(new File(dir.getRoot(), "none.gexf").getPath()).getGraph();
		assertEquals(0, graph.getNodeList().size());
		assertEquals(0, graph.getEdgeList().size());
	}
}
