/*
 * Holds the nodes and edges that a reader builds and a writer consumes, along with the queries
 * writers need: distinct colours, a colour table indexed by RGB, and per-axis node bounds. Adding
 * a node clears the sorted flag, and getNodeList re-sorts by id on demand, so callers always
 * receive the node list in Node.comparator order. Edges stay in insertion order.
 */
import java.util.ArrayList;
import java.util.Collections;

/**
 * A graph of nodes and edges. The node list is handed out sorted by <code>Node.comparator</code>,
 * as <code>ObjGraph</code> looks up edge ends by binary search.
 */
public class Graph {
	private ArrayList<Node> nodeList = new ArrayList<Node>();
	private ArrayList<Edge> edgeList = new ArrayList<Edge>();
	private boolean directed;
	/**
	 * This is true while the node list is known to be in id order; an empty list starts out
	 * sorted.
	 */
	private boolean sorted = true;

	public void addNode(Node node) {
		nodeList.add(node);
		sorted = false;
	}

	public void addEdge(Edge edge) {
		edgeList.add(edge);
	}

	public void setDirected(boolean directed) {
		this.directed = directed;
	}

	/**
	 * sorts the node list by id; sorting again does no harm
	 */
	@Override
	public void finalize() {
		if (!sorted) {
			// Collections.sort is stable, so nodes with the same id keep their insertion order.
			Collections.sort(nodeList, Node.comparator);
			sorted = true;
		}
	}

	public ArrayList<Node> getNodeList() {
		finalize();
		return nodeList;
	}

	public ArrayList<Edge> getEdgeList() {
		return edgeList;
	}

	/**
	 * @return each colour of the nodes and edges once, nodes' first
	 */
	public ArrayList<GraphColor> getColorList() {
		ArrayList<GraphColor> colors = new ArrayList<GraphColor>();
		// contains relies on GraphColor.equals, so for example red and white nodes plus white
		// edges give [red, white].
		for (Node n : nodeList)
			if (!colors.contains(n.color))
				colors.add(n.color);
		for (Edge e : edgeList)
			if (!colors.contains(e.color))
				colors.add(e.color);
		return colors;
	}

	/**
	 * @return the colours of getColorList, each at [r][g][b]
	 */
	public GraphColor[][][] getColorDB() {
		// The table has one slot for each of the 16,777,216 possible channel triples; slots for
		// colours not in use stay null.
		GraphColor[][][] colorDB = new GraphColor[256][256][256];
		for (GraphColor c : getColorList())
			colorDB[c.getR()][c.getG()][c.getB()] = c;
		return colorDB;
	}

	public float getMinX() {
		return bound(0, false);
	}

	public float getMaxX() {
		return bound(0, true);
	}

	public float getMinY() {
		return bound(1, false);
	}

	public float getMaxY() {
		return bound(1, true);
	}

	public float getMinZ() {
		return bound(2, false);
	}

	public float getMaxZ() {
		return bound(2, true);
	}

	/**
	 * the lowest or highest node coordinate on an axis (0 x, 1 y, 2 z); 0 with no nodes
	 */
	private float bound(int axis, boolean max) {
		float result = 0;
		for (int i = 0; i < nodeList.size(); i++) {
			Node n = nodeList.get(i);
			float c = axis == 0 ? n.getX() : axis == 1 ? n.getY() : n.getZ();
			// The first node seeds result, so all-negative coordinates give a negative maximum
			// rather than 0; for example, z values 2, 0, 1 give a maximum of 2 and a minimum of 0.
			if (i == 0 || (max ? c > result : c < result))
				result = c;
		}
		return result;
	}
}
