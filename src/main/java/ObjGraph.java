import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Converts a Graph into Wavefront OBJ text. Each node becomes a cube and each edge three flat
 * double-sided quads. OBJ indices are 1-based and global, so node data is written before edge
 * data.
 */
public class ObjGraph {
	private boolean directed;
	private ArrayList<ObjNode> nodeList;
	private ArrayList<ObjEdge> edgeList;
	private ArrayList<GraphColor> colorList;
	private GraphColor[][][] colorDB; // given an RGB it return the GraphColor object representing that color

	/**
	 * Axis-aligned cube centred on the node, with side 2*radius. Vertices 1-4 lie at y - radius
	 * and vertices 5-8 at y + radius.
	 */
	private class ObjNode { // represent a 3D node
		private ArrayList<V> vertices;
		private ArrayList<V> normals;
		private Node ref_node; // pointer to the Node to which this ObjNode refers.

		private void generateVertices() {
			vertices = new ArrayList<V>();
			vertices.add(new V(ref_node.getX() + ref_node.getRadius(), ref_node.getY() - ref_node.getRadius(),
					ref_node.getZ() - ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() + ref_node.getRadius(), ref_node.getY() - ref_node.getRadius(),
					ref_node.getZ() + ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() - ref_node.getRadius(), ref_node.getY() - ref_node.getRadius(),
					ref_node.getZ() + ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() - ref_node.getRadius(), ref_node.getY() - ref_node.getRadius(),
					ref_node.getZ() - ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() + ref_node.getRadius(), ref_node.getY() + ref_node.getRadius(),
					ref_node.getZ() - ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() + ref_node.getRadius(), ref_node.getY() + ref_node.getRadius(),
					ref_node.getZ() + ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() - ref_node.getRadius(), ref_node.getY() + ref_node.getRadius(),
					ref_node.getZ() + ref_node.getRadius()));
			vertices.add(new V(ref_node.getX() - ref_node.getRadius(), ref_node.getY() + ref_node.getRadius(),
					ref_node.getZ() - ref_node.getRadius()));
		}

		/**
		 * Normal order that the face writers depend on: 1 -Y, 2 +Y, 3 +X, 4 +Z, 5 -X, 6 -Z. Each
		 * normal is the unit vector along one axis, wherever the node is.
		 */
		private void generateNormals() {
			normals = new ArrayList<V>();
			normals.add(new V(0, -1, 0));
			normals.add(new V(0, 1, 0));
			normals.add(new V(1, 0, 0));
			normals.add(new V(0, 0, 1));
			normals.add(new V(-1, 0, 0));
			normals.add(new V(0, 0, -1));
		}

		/**
		 * Leaves vertices and normals null, so the getters throw until copy() is called.
		 */
		public ObjNode() {
		}

		public ObjNode(Node node) {
			ref_node = node;
			generateVertices();
			generateNormals();
		}

		/**
		 * Every entry is cloned, so callers cannot change the stored vertices through the returned
		 * list.
		 */
		public ArrayList<V> getVertices() {
			ArrayList<V> list = new ArrayList<V>();
			for (V v : vertices)
				list.add(v.clone());
			return list;
		}

		public ArrayList<V> getNormals() {
			ArrayList<V> list = new ArrayList<V>();
			for (V v : normals)
				list.add(v.clone());
			return list;
		}

		public float getRadius() {
			return ref_node.getRadius();
		}

		public Node getRefNode() {
			return ref_node;
		}

		/**
		 * Rebuilds the geometry from the new node, so a changed position or radius shows up here.
		 */
		public void copy(Node node) {
			ref_node = node;
			generateVertices();
			generateNormals();
		}

		public void copy(ObjNode node) {
			copy(node.getRefNode());
		}
	}

	private class ObjEdge { // represent a 3D edge - three double-sided quads between the source and target node
		private ArrayList<V> vertices;
		private ArrayList<V> normals;
		private Node sourceNode; // pointer to node from which the edge source starts
		private Node targetNode; // pointer to node at which the edge ends
		private Edge ref_edge; // pointer to the Edge to which this ObjEdge refers

		/**
		 * Twelve vertices. 1-6 sit around the source and 7-12 around the target, in pairs along x,
		 * y and z. The edgeFace methods join pair k at the source with the same pair at the
		 * target.
		 */
		private void generateVertices() {
			float x1 = sourceNode.getX(), y1 = sourceNode.getY(), z1 = sourceNode.getZ();
			float x2 = targetNode.getX(), y2 = targetNode.getY(), z2 = targetNode.getZ();
			vertices = new ArrayList<V>();
			vertices.add(new V(x1 - ref_edge.getSourceRadius(), y1, z1)); /* x(distance from the source node) */
			vertices.add(new V(x1 + ref_edge.getSourceRadius(), y1, z1)); /* x(distance from the source node) */
			vertices.add(new V(x1, y1 - ref_edge.getSourceRadius(), z1)); /* y(distance from the source node) */
			vertices.add(new V(x1, y1 + ref_edge.getSourceRadius(), z1)); /* y(distance from the source node) */
			vertices.add(new V(x1, y1, z1 - ref_edge.getSourceRadius())); /* z(distance from the source node) */
			vertices.add(new V(x1, y1, z1 + ref_edge.getSourceRadius())); /* z(distance from the source node) */
			vertices.add(new V(x2 - ref_edge.getTargetRadius(), y2, z2)); /* x(distance from the target node) */
			vertices.add(new V(x2 + ref_edge.getTargetRadius(), y2, z2)); /* x(distance from the target node) */
			vertices.add(new V(x2, y2 - ref_edge.getTargetRadius(), z2)); /* y(distance from the target node) */
			vertices.add(new V(x2, y2 + ref_edge.getTargetRadius(), z2)); /* y(distance from the target node) */
			vertices.add(new V(x2, y2, z2 - ref_edge.getTargetRadius())); /* z(distance from the target node) */
			vertices.add(new V(x2, y2, z2 + ref_edge.getTargetRadius())); /* z(distance from the target node) */
		}

		/**
		 * A single normal per edge, pointing from target to source. All of the edge's faces share
		 * it.
		 */
		private void generateNormals() {
			float x = sourceNode.getX() - targetNode.getX();
			float y = sourceNode.getY() - targetNode.getY();
			float z = sourceNode.getZ() - targetNode.getZ();
			normals = new ArrayList<V>();
			normals.add(new V(x, y, z));
		}

		public ObjEdge(Edge edge, ArrayList<Node> nodes) {
			Node sn = new Node(); // auxiliary container for the source node
			Node tn = new Node(); // auxiliary container for the target node
			ref_edge = edge;
			sn.setId(edge.getSource());
			tn.setId(edge.getTarget());
			// nodes must be sorted by Node.comparator for binarySearch. An id that is not in the
			// list gives a negative index, get throws, and the ObjGraph constructor fails.
			sourceNode = nodes.get(Collections.binarySearch(nodes, sn, Node.comparator));
			targetNode = nodes.get(Collections.binarySearch(nodes, tn, Node.comparator));
			generateVertices();
			generateNormals();
		}

		public ArrayList<V> getVertices() {
			ArrayList<V> list = new ArrayList<V>();
			for (V v : vertices)
				list.add(v.clone());
			return list;
		}

		public ArrayList<V> getNormals() {
			ArrayList<V> list = new ArrayList<V>();
			for (V v : normals)
				list.add(v.clone());
			return list;
		}

		public Edge getRefEdge() {
			return ref_edge;
		}
	}

	/**
	 * Emits one "prefix x y z" line per vector with six decimals. It is used for both vertices and
	 * normals.
	 */
	private String modelVs(String prefix, ArrayList<V> list) {
		String result = "";
		for (V v : list) {
			float x = v.getX(), y = v.getY(), z = v.getZ();
			if (x == 0 && y == 0 && z == 0) // a vector with all three fields as zero is not acceptable for wavefront
											// obj files
				z += 0.000001f;
			result += prefix + " " + String.format(Locale.ROOT, "%1.6f ", x) + String.format(Locale.ROOT, "%1.6f ", y)
					+ String.format(Locale.ROOT, "%1.6f\n", z);
		}
		return result;
	}

	/**
	 * Face writers take vi and ni as the count of vertices and normals already written before this
	 * element. Local indices start at 1 to match OBJ. Each cube side is two triangles.
	 */
	private String nodeFaceNegX(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 3) + "//" + (ni + 5) + " " + (vi + 7) + "//" + (ni + 5) + " " + (vi + 8) + "//" + (ni + 5)
				+ "\n";
		result += "f " + (vi + 8) + "//" + (ni + 5) + " " + (vi + 4) + "//" + (ni + 5) + " " + (vi + 3) + "//" + (ni + 5)
				+ "\n";
		return result;
	}

	private String nodeFacePosX(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 1) + "//" + (ni + 3) + " " + (vi + 5) + "//" + (ni + 3) + " " + (vi + 6) + "//" + (ni + 3)
				+ "\n";
		result += "f " + (vi + 6) + "//" + (ni + 3) + " " + (vi + 2) + "//" + (ni + 3) + " " + (vi + 1) + "//" + (ni + 3)
				+ "\n";
		return result;
	}

	private String nodeFaceNegY(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 1) + "//" + (ni + 1) + " " + (vi + 2) + "//" + (ni + 1) + " " + (vi + 3) + "//" + (ni + 1)
				+ "\n";
		result += "f " + (vi + 3) + "//" + (ni + 1) + " " + (vi + 4) + "//" + (ni + 1) + " " + (vi + 1) + "//" + (ni + 1)
				+ "\n";
		return result;
	}

	private String nodeFacePosY(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 5) + "//" + (ni + 2) + " " + (vi + 8) + "//" + (ni + 2) + " " + (vi + 7) + "//" + (ni + 2)
				+ "\n";
		result += "f " + (vi + 7) + "//" + (ni + 2) + " " + (vi + 6) + "//" + (ni + 2) + " " + (vi + 5) + "//" + (ni + 2)
				+ "\n";
		return result;
	}

	private String nodeFaceNegZ(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 5) + "//" + (ni + 6) + " " + (vi + 1) + "//" + (ni + 6) + " " + (vi + 4) + "//" + (ni + 6)
				+ "\n";
		result += "f " + (vi + 4) + "//" + (ni + 6) + " " + (vi + 8) + "//" + (ni + 6) + " " + (vi + 5) + "//" + (ni + 6)
				+ "\n";
		return result;
	}

	private String nodeFacePosZ(int vi, int ni) {
		String result = "";
		result += "f " + (vi + 2) + "//" + (ni + 4) + " " + (vi + 6) + "//" + (ni + 4) + " " + (vi + 7) + "//" + (ni + 4)
				+ "\n";
		result += "f " + (vi + 7) + "//" + (ni + 4) + " " + (vi + 3) + "//" + (ni + 4) + " " + (vi + 2) + "//" + (ni + 4)
				+ "\n";
		return result;
	}

	/**
	 * The x-offset vertices give source x-, source x+, target x+ and target x-. Both windings are
	 * written so the quad shows from either side.
	 */
	private String edgeFaceX(int vi, int ni) {
		String result = "";
		// quad spanned by the x-offset vertices, written for both sides
		result += "f " + (vi + 1) + "//" + (ni + 1) + " " + (vi + 2) + "//" + (ni + 1) + " " + (vi + 8) + "//" + (ni + 1)
				+ "\n";
		result += "f " + (vi + 8) + "//" + (ni + 1) + " " + (vi + 7) + "//" + (ni + 1) + " " + (vi + 1) + "//" + (ni + 1)
				+ "\n";
		result += "f " + (vi + 1) + "//" + (ni + 1) + " " + (vi + 7) + "//" + (ni + 1) + " " + (vi + 8) + "//" + (ni + 1)
				+ "\n";
		result += "f " + (vi + 8) + "//" + (ni + 1) + " " + (vi + 2) + "//" + (ni + 1) + " " + (vi + 1) + "//" + (ni + 1)
				+ "\n";
		return result;
	}

	private String edgeFaceY(int vi, int ni) {
		String result = "";
		// quad spanned by the y-offset vertices, written for both sides
		result += "f " + (vi + 3) + "//" + (ni + 1) + " " + (vi + 4) + "//" + (ni + 1) + " " + (vi + 10) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 10) + "//" + (ni + 1) + " " + (vi + 9) + "//" + (ni + 1) + " " + (vi + 3) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 3) + "//" + (ni + 1) + " " + (vi + 9) + "//" + (ni + 1) + " " + (vi + 10) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 10) + "//" + (ni + 1) + " " + (vi + 4) + "//" + (ni + 1) + " " + (vi + 3) + "//"
				+ (ni + 1) + "\n";
		return result;
	}

	private String edgeFaceZ(int vi, int ni) {
		String result = "";
		// quad spanned by the z-offset vertices, written for both sides
		result += "f " + (vi + 5) + "//" + (ni + 1) + " " + (vi + 6) + "//" + (ni + 1) + " " + (vi + 12) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 12) + "//" + (ni + 1) + " " + (vi + 11) + "//" + (ni + 1) + " " + (vi + 5) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 5) + "//" + (ni + 1) + " " + (vi + 11) + "//" + (ni + 1) + " " + (vi + 12) + "//"
				+ (ni + 1) + "\n";
		result += "f " + (vi + 12) + "//" + (ni + 1) + " " + (vi + 6) + "//" + (ni + 1) + " " + (vi + 5) + "//"
				+ (ni + 1) + "\n";
		return result;
	}

	/**
	 * Nodes are wrapped in the order of getNodeList and edges in the order of getEdgeList. The
	 * face index bases assume that same order when writing.
	 */
	public ObjGraph(Graph graph) {
		ArrayList<Node> nList = graph.getNodeList();
		ArrayList<Edge> eList = graph.getEdgeList();
		int nSize = nList.size();
		int eSize = eList.size();
		System.out.println("Nodelist=" + nSize + " Edgelist=" + eSize);
		directed = false;
		nodeList = new ArrayList<ObjNode>();
		edgeList = new ArrayList<ObjEdge>();
		for (int i = 0; i < nSize; i++)
			nodeList.add(new ObjNode(nList.get(i)));
		for (int i = 0; i < eSize; i++)
			edgeList.add(new ObjEdge(eList.get(i), nList));
		colorList = graph.getColorList();
		colorDB = graph.getColorDB();
	}

	/**
	 * A failed write is printed and the loop goes on with the next node, so later nodes are still
	 * written.
	 */
	public void writeNodesVertices(BufferedWriter writer) {
		for (ObjNode node : nodeList)
			try {
				writer.write(modelVs("v", node.getVertices()));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}

	public void writeNodesNormals(BufferedWriter writer) {
		for (ObjNode node : nodeList)
			try {
				writer.write(modelVs("vn", node.getNormals()));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}

	/**
	 * Example: node i=2 gives vi=16 and ni=12, so its -Y face uses vertices 17,18,19 and 19,20,17
	 * with normal 13.
	 */
	public void writeNodesFaces(BufferedWriter writer) {
		for (int i = 0; i < nodeList.size(); i++)
			try {
				ObjNode node = nodeList.get(i);
				int vi = i * node.vertices.size(); /* get the vertex index base to add to the local vertex for the face */
				int ni = i * node.normals.size(); /* get the normal index base value */
				// The same name as the "newmtl" written in ObjWriter.mtlColor.
				writer.write("usemtl " + node.getRefNode().color.materialName() + "\n");
				writer.write(nodeFaceNegY(vi, ni));
				writer.write(nodeFacePosY(vi, ni));
				writer.write(nodeFacePosX(vi, ni));
				writer.write(nodeFacePosZ(vi, ni));
				writer.write(nodeFaceNegX(vi, ni));
				writer.write(nodeFaceNegZ(vi, ni));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}

	public void writeEdgesVertices(BufferedWriter writer) {
		for (ObjEdge edge : edgeList)
			try {
				writer.write(modelVs("v", edge.getVertices()));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}

	public void writeEdgesNormals(BufferedWriter writer) {
		for (ObjEdge edge : edgeList)
			try {
				writer.write(modelVs("vn", edge.getNormals()));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}

	/**
	 * Edge indices come after all node vertices and normals. This assumes every node has 8
	 * vertices and 6 normals, and the sizes are read from the first node. With no nodes, both
	 * offsets are 0.
	 */
	public void writeEdgesFaces(BufferedWriter writer) {
		int voffset = 0, noffset = 0;
		if (nodeList.size() > 0) {
			ObjNode node = nodeList.get(0);
			voffset = nodeList.size() * node.vertices.size(); /* offset (vertices) for the edges */
			noffset = nodeList.size() * node.normals.size(); /* offset (normals) for the edges */
		}
		for (int i = 0; i < edgeList.size(); i++)
			try {
				ObjEdge edge = edgeList.get(i);
				// Example: with 3 nodes, voffset=24 and noffset=18. Edge i=1 then gets vi=36 and
				// ni=19, so its faces use normal 20.
				int vi = i * edge.vertices.size() + voffset; /* get the vertex index base to add to the local vertex for the face */
				int ni = i * edge.normals.size() + noffset; /* get the normal index base value */
				writer.write("usemtl " + edge.getRefEdge().color.materialName() + "\n");
				writer.write(edgeFaceX(vi, ni));
				writer.write(edgeFaceY(vi, ni));
				writer.write(edgeFaceZ(vi, ni));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
	}
}
