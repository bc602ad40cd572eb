import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The <code>GraphModeler</code> class offers a
 * graphical interface for converting between
 * graph formats.
 */
public class GraphModeler extends JFrame {

	/**
	 * the graph reader
	 */
	private GraphReader graphReader;

	/**
	 * the graph writer
	 */
	private GraphWriter graphWriter;

	/**
	 * the file chooser for open files
	 */
	private JFileChooser openFileChooser;

	/**
	 * the file chooser for export files
	 */
	private JFileChooser exportFileChooser;

	/**
	 * the log panel
	 */
	private LogPanel log;

	/**
	 * the title of the graph modeler window
	 */
	private String title = "Graph Modeler";

	/**
	 * the path to the current graph
	 */
	private String path;

	/**
	 * constructs a new <code>GraphModeler</code>
	 * with a default window size
	 */
	public GraphModeler() {
		this(640, 480);
	}

	/**
	 * constructs a new <code>GraphModeler</code>
	 * with the specified window size
	 * 
	 * @param width the window width
	 * @param height the window height
	 */
	public GraphModeler(int width, int height) {
		log = new LogPanel();
		openFileChooser = new JFileChooser();
		exportFileChooser = new JFileChooser();
		// Only formats registered in GraphIO can be chosen.
		openFileChooser.setAcceptAllFileFilterUsed(false);
		exportFileChooser.setAcceptAllFileFilterUsed(false);
		for (GraphReader gr : GraphIO.getGraphReaders()) {
			openFileChooser.addChoosableFileFilter(new FileNameExtensionFilter(gr.fileFormatDescription(), gr.fileFormatExtension()));
		}
		for (GraphWriter gw : GraphIO.getGraphWriters()) {
			exportFileChooser.addChoosableFileFilter(new FileNameExtensionFilter(gw.fileFormatDescription(), gw.fileFormatExtension()));
		}
		setJMenuBar(new JMenuBarBuilder()
			.add(new JMenuBuilder("File", KeyEvent.VK_F)
				.add(new JMenuItemBuilder("Open", KeyEvent.VK_O, new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						openFile();
					}
				}))
				.add(new JMenuItemBuilder("Export", KeyEvent.VK_E, new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							exportFile();
						}
					}))
				.add(new JMenuItemBuilder("Export Time Graph", KeyEvent.VK_E, new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							writeTimeGraph();
						}
					}))	
				.add(new JMenuItemBuilder("Quit", KeyEvent.VK_Q, new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						System.exit(0);
					}
				})))
			.add(new JMenuBuilder("Edit", KeyEvent.VK_E)
				.add(new JMenuItemBuilder("Clear Log", KeyEvent.VK_C, new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						log.clear();
					}
				})))
			.build());
		add(log);
		this.setTitle(title);
		this.setSize(width, height);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}

	/**
	 * opens a file for reading
	 */
	private void openFile() {
		String message = "Cannot read that file type.";
		if (openFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = openFileChooser.getSelectedFile();
			String fileName = file.getName();
			String filePath = file.getPath();
			// Text after the last "."; a name with no dot is used whole. It is matched
			// case-insensitively.
			String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			// Cleared first, so an unmatched extension leaves no reader from an earlier open.
			graphReader = null;
			for (GraphReader reader : GraphIO.getGraphReaders()) {
				if (reader.fileFormatExtension().equalsIgnoreCase(fileExt)) {
					graphReader = reader;
					graphReader.setPath(filePath);
					message = "Input file set to : " + filePath + ".\n" +
						"DONE. Export when ready.";
					break;
				}
				
			}
			// Title and path are updated even when no reader matched; the time-graph export uses
			// this path regardless.
			title = fileName;
			this.setTitle(title);
			log.println(message);
			
			// remember the path for the time graph export
			path = filePath;
		}
	}

	/**
	 * exports to a new file
	 */
	private void exportFile() {
		String message = "Failed to export.";
		if (exportFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			//Destination File and filter
			File file = exportFileChooser.getSelectedFile();
			FileFilter ff = exportFileChooser.getFileFilter();
			String filePath = file.getPath();

			//loop through file writers and find the correct one for export
			graphWriter = null;
			// Restored at the end, even when the dialog is cancelled.
			setTitle("Exporting... This may take a while...");
			for (GraphWriter writer : GraphIO.getGraphWriters()) {
				// The writer is chosen by the filter picked in the dialog, probed with a name
				// ending in that writer's extension.
				if (ff.accept(new File(filePath + "." + writer.fileFormatExtension()))) {
					graphWriter = writer;
					// Drops an existing extension, since writers append their own; "/out/g.sct"
					// becomes "/out/g". A dot at index 0 is kept.
					int index = filePath.lastIndexOf(".");
					if(index > 0) {
						graphWriter.setFileName(filePath.substring(0, index));
					} else {
						graphWriter.setFileName(filePath);
					}
					break;
				}
			}		

			// perform write
			if (graphWriter != null && graphReader != null) {
				// The input file is parsed again on every export.
				graphWriter.write(graphReader.getGraph());

				// Set message to done
				message = "DONE. Exported to " + filePath + "." + graphWriter.fileFormatExtension();
			} else {
				message = "No input file selected. Please open a graph file to read from.";
			}
			log.println(message);
		}
		this.setTitle(title);
	}
	

	private void writeTimeGraph() {
		// Reads the last opened file as GEXF when it ends in ".gexf", else as GML, then writes both
		// .obj and .sct under one base name.
		GmlReaderV2 rdr = new GmlReaderV2();
		ObjWriter wtr = new ObjWriter();
		DS2ScriptWriter dswtr = new DS2ScriptWriter();
		String message = "Failed to export.";
		GraphV2 graph;
		
		if (exportFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = exportFileChooser.getSelectedFile();
			
			rdr.setPath(path);
			
			String filePath = file.getPath();
			this.setTitle("Exporting... This may take a while...");

			int index = filePath.lastIndexOf(".");
			if(index > 0) {
				wtr.setFileName(filePath.substring(0, index));
				dswtr.setFileName(filePath.substring(0, index));
			} else {
				wtr.setFileName(filePath);
				dswtr.setFileName(filePath);
			}
			
			// perform write
			if (wtr != null && rdr != null && path != null) {
				graph = path.toLowerCase().endsWith(".gexf") ? new GexfReader(path).getGraph() : rdr.getGraph();
				// A single graph holding all time slices feeds both writers.
				Graph g = graph.generateAllTimeSlices();
				wtr.write(g);
				dswtr.write(g);
				
				// Set message to done
				message = "DONE. Exported to " + filePath + "." + wtr.fileFormatExtension();
			} else {
				message = "No input file selected. Please open a graph file to read from.";
			}
			log.println(message);
		}
		this.setTitle(title);
		
	}

	/**
	 * GraphModeler is a GUI tool for converting
	 * between different graph file formats
	 *
	 * @param args a list of command-line argument Strings (unused)
	 */
	public static void main(String[] args) {
		new GraphModeler();
	}
}
