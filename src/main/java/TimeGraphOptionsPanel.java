/*
 * Swing panel where the user picks how a time-based graph is built, and which applies that choice
 * to a GraphCreator. When the checkbox is off, run asks for the full 3D graph whatever radio
 * button is selected. When it is on, the selected button chooses a single 2D or 3D slice at the
 * typed time, or stacks of all slices in 2D or 3D. The four buttons share one ButtonGroup, so at
 * most one is selected; if none is, run does nothing. Graph updates sent to notify are ignored.
 */
import java.awt.Checkbox;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class TimeGraphOptionsPanel extends JPanel implements GraphManipulator {
	private JRadioButton radio_singleSlice;
	private JRadioButton radio_sliceByTime;
	private JRadioButton radio_single3D;
	private JRadioButton radio_sliceByTime3D;
	private NumberField time_slice= new NumberField(10);
    private Checkbox enable;
	
	public TimeGraphOptionsPanel(){
		ButtonGroup radio_group= new ButtonGroup();
		// The grid fills row by row, and blank labels pad cells: the checkbox sits alone on row 1,
		// the 2D options on row 2, the 3D options on row 3, and the time field on row 4.
		this.setLayout(new GridLayout(4,3));
		radio_singleSlice= new JRadioButton("Single 2D Time Slice");
		radio_single3D= new JRadioButton("Single 3D Time Slice");
		radio_sliceByTime= new JRadioButton("Stack All Time Slices(2D)");
		radio_sliceByTime3D= new JRadioButton("Stack All Time Slices(3D)");
		enable= new Checkbox("Use time graph options");

		radio_group.add(radio_singleSlice);
		radio_group.add(radio_sliceByTime);
		radio_group.add(radio_single3D);
		radio_group.add(radio_sliceByTime3D);
        this.add(enable);
		this.add(new JLabel(""));
		this.add(new JLabel(""));
		this.add(radio_sliceByTime);
		this.add(new JLabel(""));
		this.add(radio_singleSlice);			
		this.add(radio_sliceByTime3D);
        this.add(new JLabel(""));
		this.add(radio_single3D);
		this.add(new JLabel(""));
		this.add(new JLabel("Time Slot", SwingConstants.RIGHT));
		this.add(time_slice);

	}

	public void run(GraphCreator creator) {
		if( enable.getState() ){
		  if(radio_singleSlice.isSelected()){
				// A blank or non-numeric time slot makes parseFloat throw. The filter is then
				// skipped and only a message is printed.
				try{
					creator.filterByTime(Float.parseFloat(time_slice.getText()), false);
				}
				catch(NumberFormatException e){
					System.out.println("Error: please input a time value");
				}
			}			
	    else if(radio_sliceByTime.isSelected()){
        creator.generate2DSlices();
	    }
	    else if(radio_sliceByTime3D.isSelected()){
        creator.generate3DSlices();
	    }
			else if(radio_single3D.isSelected()){
				try{
					creator.filterByTime(Float.parseFloat(time_slice.getText()), true);
				}
				catch(NumberFormatException e){
					System.out.println("Error: please input a time value");
				}
			}
		}
		else{
			creator.generateFull3D();
		}
  }
  public void notify(GraphV2 graph) {}
	
}
