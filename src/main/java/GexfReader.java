/*
 * Parses a GEXF file with the JDK's DOM parser into a GraphV2. getGraph finds the graph, node and
 * edge elements by local name in any namespace, and loadNode and loadEdge turn each one into a
 * Node or EdgeV2 through the helpers child and number. The path must be set, through the
 * constructor or setPath, before getGraph is called. A parse or number failure is printed and
 * keeps whatever was added before it, and the node list is always sorted before the graph is
 * returned.
 */
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The <code>GexfReader</code> class reads an XML
 * file whose contents conform to the
 * GEXF 1.2 graph format.
 * 
 */
public class GexfReader implements GraphReader {

	/**
	 * the path of the XML file
	 */
	private String path;

	/**
	 * constructs a new <code>GexfReader</code> without a file path
	 */
	public GexfReader() {
	}

	/**
	 * constructs a new <code>GexfReader</code> with the specified file path
	 *
	 * @param path the file path
	 */
	public GexfReader(String path) {
		this.setPath(path);
	}

	@Override
	public String fileFormatDescription() {
		return "GEXF (*.gexf)";
	}

	@Override
	public String fileFormatExtension() {
		return "gexf";
	}

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * generates a <code>GraphV2</code> object from the nodes (id, label, viz:position, viz:size,
	 * viz:color) and edges (id, source, target, weight, start, end) of the GEXF file
	 * 
	 * @return the sorted graph; empty when the file cannot be read
	 */
	@Override
	public GraphV2 getGraph() {
		GraphV2 graph = new GraphV2();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets getElementsByTagNameNS match on local name, so prefixed
			// children such as viz:position are found as "position".
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new File(path)).getDocumentElement();
			NodeList graphs = root.getElementsByTagNameNS("*", "graph");
			// Only the first graph element sets the direction; a missing defaultedgetype reads as
			// "", which makes the graph undirected.
			if (graphs.getLength() > 0)
				graph.setDirected(((Element) graphs.item(0)).getAttribute("defaultedgetype").equals("directed"));
			// The search covers every descendant, so nodes and edges are gathered from the whole
			// document in document order.
			NodeList nodes = root.getElementsByTagNameNS("*", "node");
			for (int i = 0; i < nodes.getLength(); i++)
				graph.addBaseNode(loadNode((Element) nodes.item(i)));
			NodeList edges = root.getElementsByTagNameNS("*", "edge");
			for (int i = 0; i < edges.getLength(); i++)
				graph.addBaseEdge(loadEdge((Element) edges.item(i)));
		} catch (Exception e) {
			// Anything added before the failure stays in the graph; for example, an edge whose
			// weight is "x" throws in number and is skipped along with every later edge.
			System.err.println(e.getMessage());
		}
		// The sort runs even after a failure, so PartiviewWriter's binary search over the node
		// list can rely on id order.
		graph.finalize();
		return graph;
	}

	private Node loadNode(Element e) {
		Node node = new Node();
		node.setId(e.getAttribute("id"));
		node.setLabel(e.getAttribute("label"));
		Element position = child(e, "position");
		if (position != null) {
			node.setX(number(position, "x"));
			node.setY(number(position, "y"));
			node.setZ(number(position, "z"));
		}
		Element size = child(e, "size");
		// Without viz:size the node keeps its default radius of 1.
		if (size != null)
			node.setRadius(number(size, "value"));
		Element color = child(e, "color");
		// Each channel is truncated to an int and written as two hex digits, so r=255 g=0 b=0
		// becomes "#FF0000".
		if (color != null)
			node.setColor(new GraphColor(String.format("#%02X%02X%02X", (int) number(color, "r"),
					(int) number(color, "g"), (int) number(color, "b"))));
		return node;
	}

	private EdgeV2 loadEdge(Element e) {
		EdgeV2 edge = new EdgeV2();
		edge.setId(e.getAttribute("id"));
		edge.setSource(e.getAttribute("source"));
		edge.setTarget(e.getAttribute("target"));
		if (e.hasAttribute("weight"))
			edge.setWeight(number(e, "weight"));
		if (e.hasAttribute("start"))
			edge.setTime(e.getAttribute("start"));
		if (e.hasAttribute("end"))
			edge.setEndTime(e.getAttribute("end"));
		return edge;
	}

	/**
	 * @return the first child element of e with the given local name, or null
	 */
	private Element child(Element e, String name) {
		// This searches all descendants, not only direct children, and matches any namespace.
		NodeList list = e.getElementsByTagNameNS("*", name);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	/**
	 * @return the attribute as a number; 0 when it is absent
	 */
	private float number(Element e, String name) {
		// A missing attribute counts as 0, so a position without z puts the node at z = 0; a
		// non-number throws NumberFormatException.
		return e.hasAttribute(name) ? Float.parseFloat(e.getAttribute(name)) : 0;
	}
}
