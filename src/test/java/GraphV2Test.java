/*
 * Pins down when an edge counts as present at a time, and how GraphV2 turns timed edges into a
 * stack of per-time slices. The slices carry prefixed node ids and a z coordinate.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The time rules of EdgeV2 and GraphV2.
 */
public class GraphV2Test {

	/**
	 * A null argument skips its setter, so the edge keeps whatever default time or end time EdgeV2
	 * starts with.
	 */
	private static EdgeV2 edge(String source, String target, String time, String endTime) {
		EdgeV2 e = new EdgeV2();
		e.setSource(source);
		e.setTarget(target);
		if (time != null)
			e.setTime(time);
		if (endTime != null)
			e.setEndTime(endTime);
		return e;
	}

	@Test
	public void anEdgeExistsFromItsTimeToItsEndTime() {
		// The times carry leading spaces and still parse, and both ends count: 1 and 3 are inside,
		// 0.5 and 3.5 are not.
		EdgeV2 span = edge("a", "b", " 1", " 3");
		assertFalse(span.existsAt(0.5f));
		assertTrue(span.existsAt(1));
		assertTrue(span.existsAt(3));
		assertFalse(span.existsAt(3.5f));
		// With no end time, the edge exists only at exactly its own time.
		EdgeV2 instant = edge("a", "b", "2", null);
		assertFalse(instant.existsAt(1));
		assertTrue(instant.existsAt(2));
		assertFalse(instant.existsAt(3));
		// With neither time set, the edge behaves as if its time were 0.
		EdgeV2 timeless = edge("a", "b", null, null);
		assertTrue(timeless.existsAt(0));
		assertFalse(timeless.existsAt(1));
	}

	@Test
	public void slicesAreTheDistinctTimesAscendingWithNodesOfTheirOwn() {
		GraphV2 graph = new GraphV2();
		// Nodes go in as b then a, yet the first stacked node is expected to be a.
		for (String id : new String[] { "b", "a" }) {
			Node n = new Node();
			n.setId(id);
			graph.addBaseNode(n);
		}
		graph.addBaseEdge(edge("a", "b", "3", null));
		graph.addBaseEdge(edge("b", "a", "1", null));
		// This repeats the first edge, so the distinct times are 1 and 3, giving two slices, 0 and
		// 1. Each slice gets both nodes, for 4 in all, and all 3 edges are kept.
		graph.addBaseEdge(edge("a", "b", "3", null));
		Graph stack = graph.generateAllTimeSlices();
		assertEquals(4, stack.getNodeList().size());
		assertEquals("0:a", stack.getNodeList().get(0).getId());
		assertEquals(1f, stack.getNodeList().get(0).getZ(), 0);
		assertEquals(3f, stack.getNodeList().get(3).getZ(), 0);
		// Edge 0 is the time-1 edge b to a, mapped into slice 0. Edge 2 is the repeated time-3
		// edge, with source a in slice 1, and the slice's z equals its time.
		assertEquals("0:b", stack.getEdgeList().get(0).getSource());
		assertEquals("1:a", stack.getEdgeList().get(2).getSource());
		assertEquals(3, stack.getEdgeList().size());
	}
}
