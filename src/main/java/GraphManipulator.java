/**
 * Component that runs against a GraphCreator and is notified with a GraphV2.
 */
public interface GraphManipulator {
	public void run(GraphCreator creator);
	public void notify(GraphV2 sourceGraph);
}
