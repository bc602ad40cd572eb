/**
 * Builds the graph that GraphModelerUI writes from the loaded graph. Weight filters add up until
 * resetGraph; the time views are made from the filtered graph.
 */
public class GraphCreator {
	/**
	 * the graph given to setGraph
	 */
	private GraphV2 baseGraph;

	/**
	 * the base graph less the edges filtered out
	 */
	private GraphV2 filteredGraph;

	/**
	 * the graph to write
	 */
	private Graph graph;

	private boolean showEdges = true;

	public GraphCreator() {
		setGraph(new GraphV2());
	}

	public void setGraph(GraphV2 graph) {
		baseGraph = graph;
		resetGraph();
	}

	public GraphV2 getBaseGraph() {
		return baseGraph;
	}

	/**
	 * drops every filter
	 */
	public void resetGraph() {
		// Both views point at the base graph itself; the filter and time methods build new graphs
		// and never change it.
		filteredGraph = baseGraph;
		graph = baseGraph;
	}

	/**
	 * @return the graph to write; without edges when they are not shown
	 */
	public Graph getGraph() {
		if (showEdges)
			return graph;
		// The nodes-only graph shares the same Node objects and receives them already sorted by
		// id.
		Graph nodes = new Graph();
		for (Node n : graph.getNodeList())
			nodes.addNode(n);
		return nodes;
	}

	/**
	 * keeps the edges whose weight lies in [min, max]
	 */
	public void filterByEdge(float min, float max) {
		// Each call filters the result of the previous one; for example, [2, 4] followed by [1.5,
		// 3.5] keeps only weights in [2, 3.5].
		filteredGraph = filteredGraph.filterByWeight(min, max);
		graph = filteredGraph;
	}

	public void setShowEdges(boolean showEdges) {
		this.showEdges = showEdges;
	}

	public void generateFull3D() {
		graph = filteredGraph;
	}

	public void filterByTime(float time, boolean threeD) {
		// Time views start from filteredGraph, so weight filters apply before slicing, and each
		// call replaces the previous view.
		graph = filteredGraph.timeSlice(time, threeD);
	}

	public void generate2DSlices() {
		graph = filteredGraph.generateTimeSlices(false);
	}

	public void generate3DSlices() {
		graph = filteredGraph.generateTimeSlices(true);
	}
}
