/*
 * Extends Graph with weight bounds, a weight filter and time views over its EdgeV2 edges.
 * filterByWeight, timeSlice and generateTimeSlices each return a new graph and leave this one
 * unchanged. Slices hold fresh Node and Edge copies whose ids carry a prefix, so several slices
 * can share one graph without id clashes. Every edge must be an EdgeV2, because the time methods
 * cast each one.
 */
import java.util.TreeSet;

/**
 * A graph whose edges (<code>EdgeV2</code>) carry times, and its time slices. The slices are the
 * distinct edge times, ascending; a slice holds every node and the edges that exist at its time.
 */
public class GraphV2 extends Graph {

	public void addBaseNode(Node node) {
		addNode(node);
	}

	public void addBaseEdge(EdgeV2 edge) {
		addEdge(edge);
	}

	/**
	 * @return the lowest edge weight, 0 with no edges
	 */
	public float getLowWeight() {
		// MAX_VALUE guarantees the first weight replaces it; for example, weights 1.5, 4 and 3
		// give 1.5.
		float low = getEdgeList().isEmpty() ? 0 : Float.MAX_VALUE;
		for (Edge e : getEdgeList())
			low = Math.min(low, e.getWeight());
		return low;
	}

	/**
	 * @return the highest edge weight, 0 with no edges
	 */
	public float getHighWeight() {
		float high = getEdgeList().isEmpty() ? 0 : -Float.MAX_VALUE;
		for (Edge e : getEdgeList())
			high = Math.max(high, e.getWeight());
		return high;
	}

	/**
	 * @return this graph with only the edges whose weight lies in [min, max]
	 */
	public GraphV2 filterByWeight(float min, float max) {
		// The same Node and EdgeV2 objects are shared, not copied, and every node is kept even if
		// all of its edges are dropped.
		GraphV2 graph = new GraphV2();
		for (Node n : getNodeList())
			graph.addBaseNode(n);
		for (Edge e : getEdgeList())
			if (min <= e.getWeight() && e.getWeight() <= max)
				graph.addBaseEdge((EdgeV2) e);
		return graph;
	}

	/**
	 * @return the graph at time t: in 2D with z = 0, in 3D with z kept
	 */
	public Graph timeSlice(float t, boolean threeD) {
		Graph slice = new Graph();
		// The empty prefix keeps the original ids, and a shift of 0 leaves z as it is in 3D or at
		// 0 in 2D.
		addSlice(slice, t, "", threeD, 0);
		return slice;
	}

	/**
	 * Stacks every slice in one graph, the nodes of slice k with ids prefixed "k:". In 2D slice k
	 * lies at z = its time; in 3D it keeps z, moved by k times the depth of the graph (its z
	 * extent plus the largest node diameter plus 1), so consecutive slices do not overlap.
	 */
	public Graph generateTimeSlices(boolean threeD) {
		Graph stack = new Graph();
		// For example, z from 0 to 2 with a largest radius of 1 gives a depth of 2 + 1 + 2 = 5, so
		// slice 1 sits 5 higher than slice 0.
		float depth = getMaxZ() - getMinZ() + 1;
		float radius = 0;
		for (Node n : getNodeList())
			radius = Math.max(radius, n.getRadius());
		depth += 2 * radius;
		int k = 0;
		for (float t : getTimes()) {
			// In 2D the shift is the time itself, so slices at times 1, 2 and 3 lie at z 1, 2 and
			// 3; k counts slices in ascending time order.
			addSlice(stack, t, k + ":", threeD, threeD ? k * depth : t);
			k++;
		}
		return stack;
	}

	public Graph generateAllTimeSlices() {
		return generateTimeSlices(false);
	}

	/**
	 * adds the slice at time t to graph: copies of the nodes, their z kept (threeD) or 0, moved
	 * by zShift, and of the edges that exist at t, every id prefixed
	 */
	private void addSlice(Graph graph, float t, String prefix, boolean threeD, float zShift) {
		for (Node n : getNodeList()) {
			// Each slice gets its own copies because the id and z differ from slice to slice.
			Node copy = new Node();
			copy.setId(prefix + n.getId());
			copy.setLabel(n.getLabel());
			copy.setX(n.getX());
			copy.setY(n.getY());
			copy.setZ((threeD ? n.getZ() : 0) + zShift);
			copy.setRadius(n.getRadius());
			copy.setColor(n.color);
			graph.addNode(copy);
		}
		for (Edge e : getEdgeList()) {
			if (((EdgeV2) e).existsAt(t)) {
				Edge copy = new Edge();
				copy.setId(prefix + e.getId());
				// The ends take the same prefix as the node copies, so each edge still names nodes
				// inside its own slice.
				copy.setSource(prefix + e.getSource());
				copy.setTarget(prefix + e.getTarget());
				copy.setWeight(e.getWeight());
				copy.setRadius(e.getSourceRadius());
				copy.setColor(e.color);
				graph.addEdge(copy);
			}
		}
	}

	private TreeSet<Float> getTimes() {
		// The TreeSet drops repeated times and iterates in ascending order; only start times
		// count, so edge times 3, 1, 3 give slices 1 and 3.
		TreeSet<Float> times = new TreeSet<Float>();
		for (Edge e : getEdgeList())
			times.add(((EdgeV2) e).getTime());
		return times;
	}
}
