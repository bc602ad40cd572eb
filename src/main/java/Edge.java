/**
 * A graph edge between the nodes whose ids are source and target. An edge the file gives no
 * weight, radius or colour has weight 1, radius 0.1 and colour white.
 */
public class Edge {
	/**
	 * The id starts empty, so an edge read without an id still has a string that GraphV2.addSlice
	 * can prefix.
	 */
	private String id = "";
	/**
	 * Source and target hold node ids rather than nodes; PartiviewWriter looks each one up in the
	 * sorted node list, so each must match an existing node id.
	 */
	private String source;
	private String target;
	private float weight = 1;
	private float radius = 0.1f;
	/**
	 * Every edge gets its own white object, but GraphColor.equals compares RGB, so
	 * Graph.getColorList counts all default edges as one white entry.
	 */
	GraphColor color = new GraphColor("#FFFFFF");

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	/**
	 * sets the radius of the edge at both of its ends
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	public float getSourceRadius() {
		return radius;
	}

	/**
	 * Both ends report the one radius from setRadius, so GraphV2.addSlice copies an edge's radius
	 * through getSourceRadius alone.
	 */
	public float getTargetRadius() {
		return radius;
	}

	public void setColor(GraphColor color) {
		this.color = color;
	}
}
