/*
 * Holds one node's id, label, position, radius and colour, together with the id ordering that
 * Graph sorts by and PartiviewWriter searches with.
 */
import java.util.Comparator;

/**
 * A graph node: a sphere of the given radius at x, y, z. A node the file gives no size or colour
 * has radius 1 and colour white.
 */
public class Node {
	/**
	 * orders nodes by id, as Graph keeps its node list
	 */
	public static final Comparator<Node> comparator = (a, b) -> a.getId().compareTo(b.getId());

	private String id = "";
	private String label = "";
	private float x, y, z;
	private float radius = 1;
	/**
	 * Each node gets its own white object, but RGB-based equals makes all of them one colour in
	 * Graph.getColorList.
	 */
	GraphColor color = new GraphColor("#FFFFFF");

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setColor(GraphColor color) {
		this.color = color;
	}
}
