/*
 * Builds the main window: a title, three option panels that each act as a GraphManipulator, and
 * Reset and Generate buttons, plus a File menu with Open and Quit. Open reads a graph with a
 * reader chosen by file extension, hands it to the shared GraphCreator, then notifies every panel
 * so each can set its controls from that graph. Generate asks for a target file, lets each panel
 * in turn apply its settings to the creator, and writes the resulting graph as a Partiview data
 * set. Reset restores the creator's base graph and notifies the panels again. Started with one
 * argument, the program shows no window and writes a mesh from a .gexf file.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class GraphModelerUI extends JFrame
{
	/**
	 * Created anew in exportFile each time a save target is approved; both writers get the same
	 * chosen path.
	 */
	private GraphWriter graphWriter;
	private DS2ScriptWriter dsWriter;
	/**
	 * True between enableWorkingState and disableWorkingState, the same span in which the wait
	 * cursor shows.
	 */
	private boolean working;
	@SuppressWarnings("unused")
	private GraphV2 graphBase;
	
	/**
	 * Separate choosers keep separate filter lists: the open chooser lists one filter per
	 * GraphReader, the export chooser one per GraphWriter.
	 */
	private JFileChooser openFileChooser;
	private JFileChooser exportFileChooser;

	/**
	 * Filled in the constructor; every run and notify loop walks it in index order.
	 */
	private GraphManipulator[] graphManipulators;
	
	@SuppressWarnings("unused")
	private String path;
	/**
	 * Holds the loaded and manipulated graph and is shared by Open, Reset and Generate.
	 */
	private GraphCreator creator;
		
	public GraphModelerUI() {
		//Create components
		Button runButton = new Button("Generate");
		Button rstButton = new Button("Reset");
		Container cp = getContentPane();
		TimeGraphOptionsPanel tOptionsPanel = new TimeGraphOptionsPanel();
		GraphOptionsPanel gOptionsPanel = new GraphOptionsPanel();
		MiscGraphOptionsPanel mOptionsPanel = new MiscGraphOptionsPanel();
		
		graphManipulators = new GraphManipulator[3];
		
		working = false;
		
		setSize(1250, 250);

        // The six components added below fill the grid row by row: title and misc options, then
        // graph and time options, then Reset and Generate.
        setLayout(new GridLayout(3, 2));
        
        runButton.addActionListener(new GenerateButtonListener());
        rstButton.addActionListener(new ResetButtonListener());
        
        creator = new GraphCreator();
        
        //Add panels
        cp.add(new TitlePanel());
        cp.add(mOptionsPanel);
        cp.add(gOptionsPanel);
        cp.add(tOptionsPanel);
        cp.add(rstButton);
        cp.add(runButton);
        
        // This order, graph, time, misc, is the order in which the panels change the creator, and
        // it differs from the on-screen order.
        graphManipulators[0] = gOptionsPanel;
        graphManipulators[1] = tOptionsPanel;
        graphManipulators[2] = mOptionsPanel;

        //Additional layout stuff
     	openFileChooser = new JFileChooser();
     	exportFileChooser = new JFileChooser();
        
     	// Without the all-files entry, each dialog offers only the listed formats.
     	openFileChooser.setAcceptAllFileFilterUsed(false);
     	exportFileChooser.setAcceptAllFileFilterUsed(false);
     	
     	for(GraphReader gr : GraphIO.getGraphReaders())
     		openFileChooser.addChoosableFileFilter(
     				new FileNameExtensionFilter(gr.fileFormatDescription(), gr.fileFormatExtension()));
     	
     	for(GraphWriter gw : GraphIO.getGraphWriters())
     		exportFileChooser.addChoosableFileFilter(
     				new FileNameExtensionFilter(gw.fileFormatDescription(), gw.fileFormatExtension()));

     	setJMenuBar(new JMenuBarBuilder()
				.add(new JMenuBuilder("File", KeyEvent.VK_F)
					.add(new JMenuItemBuilder("Open", KeyEvent.VK_O, new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The wait cursor is set before the dialog opens and is cleared once
							// openFile returns, including when the user cancels.
							enableWorkingState();
							openFile();
							disableWorkingState();
						}
					}))
					.add(new JMenuItemBuilder("Quit", KeyEvent.VK_Q, new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							System.exit(0);
						}
					})))
				.build());
     	
     	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     	setVisible(true);
	}

	private void enableWorkingState() {
		working = true;
		
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
	
	private void disableWorkingState() {
		working = false;
		
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	};

	private void openFile()
	{
    	GraphV2 graph;

		// On cancel the method returns before repaint, so the creator and panels keep their
		// previous graph.
		if (openFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			File file = openFileChooser.getSelectedFile();
			
			String fileName = file.getName();
			String filePath = file.getPath();
			// Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
			// name is taken; "net" stays "net" and goes to the GML reader.
			String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			
			// Full path without its last extension, e.g. "data/net.gexf" gives "data/net". A name
			// with no dot keeps the whole path.
			path = fileName.contains(".") ? filePath.substring(0, filePath.lastIndexOf(".")) : filePath;
			System.out.println(path);
			
			// Only "gexf", in any case, uses GexfReader; every other extension is read with
			// GmlReaderV2.
			if (fileExt.equalsIgnoreCase("gexf"))
			{
				GexfReader graphReader = new GexfReader();

				graphReader.setPath(filePath);

				graph = graphReader.getGraph();
			}
			else
			{
				GmlReaderV2 graphReader = new GmlReaderV2();

				graphReader.setPath(filePath);

				graph = graphReader.getGraph();
			}

			// The creator takes the graph first, then each panel refreshes from it; for example,
			// the weight spinners take the graph's lowest and highest edge weights.
			creator.setGraph(graph);
			
			for(int i = 0; i < graphManipulators.length; i++) {
				graphManipulators[i].notify(graph);
			}
			
			System.out.println("load successful");
		}
		else
			return;
		
		repaint();
	}
	
	private void exportFile()
	{
		// Writes the manipulated graph twice to one chosen path, once through ObjWriter and once
		// through DS2ScriptWriter.
		enableWorkingState();
		
		if (exportFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			graphWriter = new ObjWriter(exportFileChooser.getSelectedFile().getPath());
		    dsWriter = new DS2ScriptWriter(exportFileChooser.getSelectedFile().getPath());
		}
		else
		{
			disableWorkingState();

			return;
		}

		// Each panel applies its settings to the creator in array order before the graph is read
		// back.
		for(int i = 0; i < graphManipulators.length; i++) {
			graphManipulators[i].run(creator);
		}

		Graph graph = creator.getGraph();

		// The graph is finalized after all panels have run and before either writer receives it.
		graph.finalize();
		
		graphWriter.write(graph);
		dsWriter.write(graph);
		
		System.out.println("export successful");
		
		disableWorkingState();
	}
	
	private void makePartiviewDataSet() {
		enableWorkingState();
		
		// On cancel nothing is written, but the cursor is still reset at the end.
		if (exportFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			System.out.println("writing data set...");
			
			// The writer takes the target folder with a trailing separator and the file name
			// separately.
			PartiviewWriter writer = new PartiviewWriter(exportFileChooser.getSelectedFile().getParent() + File.separatorChar);
			writer.setFileName(exportFileChooser.getSelectedFile().getName());
			
			for(int i = 0; i < graphManipulators.length; i++) {
				graphManipulators[i].run(creator);
			}

			Graph graph = creator.getGraph();
			
			writer.write(graph);
			
			System.out.println("export successful");
		}

		disableWorkingState();
	}
	
	private class GenerateButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			makePartiviewDataSet();
		}
	}
	/**
	 * Resets the creator and pushes its base graph to the panels, so their controls return to the
	 * ranges of the loaded graph.
	 */
	private class ResetButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			creator.resetGraph();
			
			GraphV2 graph = creator.getBaseGraph();
			
			for(int i = 0; i < graphManipulators.length; i++)
				graphManipulators[i].notify(graph);
			
			System.out.println("reset performed");
		}
	}

	private class TitlePanel extends JPanel {
		
		public TitlePanel() {
			// JPanel's default FlowLayout ignores the CENTER constraint; the label is placed by
			// the flow layout, which centers it in its row.
			add(new JLabel("Graph Modeler"), BorderLayout.CENTER);
		}
	}

	/**
	 * For example, the argument "data/net" reads "data/net.gexf" and passes "data/net" as
	 * MeshWriter's second argument, with an empty first argument.
	 */
	public static void cmdLine(String arg)
	{
		GraphCreator creator = new GraphCreator();
		
		GexfReader graphReader = new GexfReader();

        graphReader.setPath(arg.concat(".gexf"));

        GraphV2 graph = graphReader.getGraph();
        
        creator.setGraph(graph);
        
		MeshWriter speckWriter = new MeshWriter("", arg, graph);
		speckWriter.write();
	}
	
    public static void main(String [] args)
    {
        // No argument opens the window; one argument, the base name without ".gexf", writes its
        // mesh without a window.
        if (args.length == 0)
            new GraphModelerUI();
        else
            cmdLine(args[0]);
    }
}
