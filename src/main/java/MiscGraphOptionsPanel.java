/*
 * An options panel whose run and notify do nothing, so it changes neither the creator nor the
 * graph.
 */
import javax.swing.JPanel;

/**
 * The panel for miscellaneous graph options; there are none yet, so it changes nothing.
 */
public class MiscGraphOptionsPanel extends JPanel implements GraphManipulator {
	public void run(GraphCreator creator) {}
	public void notify(GraphV2 graph) {}
}
