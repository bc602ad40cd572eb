/*
 * Panel of edge options: a Show Edges box, a weight filter box and two spinners that bound the
 * weight range. notify sets the spinners' bounds, step and values from the graph's lowest and
 * highest edge weights. run reads the controls into a GraphCreator and filters edges only when the
 * filter box is ticked.
 */
import java.awt.Checkbox;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class GraphOptionsPanel extends JPanel implements GraphManipulator
{
	private Checkbox filterByWeight;
	private Checkbox showEdges;
	
	/**
	 * Both models start as a zero-width range at 0 until notify widens them.
	 */
	private SpinnerNumberModel weightFilterLow = new SpinnerNumberModel(0.0,0.0,0.0,0.0);
	private SpinnerNumberModel weightFilterHigh = new SpinnerNumberModel(0.0,0.0,0.0,0.0);
	
	private JSpinner low;
	private JSpinner high;
	
	private double lowV;
	private double highV;
	
	public GraphOptionsPanel() {
		super();

        filterByWeight = new Checkbox("Filter edges by weight");
        showEdges = new Checkbox("Show Edges");
        low = new JSpinner(weightFilterLow);
        high = new JSpinner(weightFilterHigh);
        
        showEdges.setState(true);

        setLayout(new GridLayout(3,2));
        
        add(showEdges);
        add(filterByWeight);
        add(new JLabel("Min Edge Weight", JLabel.RIGHT));
        add(low);
        add(new JLabel("Max Edge Weight", JLabel.RIGHT));
        add(high);
        
        lowV = 0.0;
        highV = 0.0;
	}
	
	public void setMinWeight(float min) {
		// Bounds sit 0.001 outside the weight while the value is set to the weight itself; for
		// example, min 2 gives a floor of 1.999 and a value of 2.
		weightFilterLow.setMinimum(min - 0.001);
		weightFilterHigh.setMinimum(min - 0.001);
		
		lowV = min;
		
		// setStep runs after each setter, so during notify the first call still uses the previous
		// high value; the second call leaves both spinners consistent.
		setStep();
	}
	
	public void setMaxWeight(float max) {
		weightFilterLow.setMaximum(max + 0.001);
		weightFilterHigh.setMaximum(max + 0.001);
		
		highV = max;
		
		setStep();
	}
	
	private void setStep() {
		// A tenth of the span: low 2, high 8 gives step 0.6.
		double step = (highV - lowV) / 10.0;
		
		weightFilterLow.setStepSize(step);
		weightFilterHigh.setStepSize(step);
		
		weightFilterLow.setValue(lowV);
		weightFilterHigh.setValue(highV);
		
		repaint();
	}
	
	@Override
	public void run(GraphCreator creator) {
		if(filterByWeight.getState()) {
			// Spinner values are read through their string form and parsed as floats.
			float min = Float.parseFloat(low.getValue().toString());
			float max = Float.parseFloat(high.getValue().toString());

			creator.filterByEdge(min, max);
		}
		
		creator.setShowEdges(showEdges.getState());
	}
	
	@Override
	public void notify(GraphV2 graph) {
		setMinWeight(graph.getLowWeight());
		setMaxWeight(graph.getHighWeight());
	}
	
}
