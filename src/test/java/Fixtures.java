/*
 * Test helpers shared by both window tests: three small graph texts, temp-file write and read
 * helpers, and a recursive component search. menu and press drive the windows as a user would.
 * Picking a menu item or pressing a button can open a modal file chooser that blocks the calling
 * thread, so answer is started first: a daemon thread polls for the dialog and approves the given
 * file on the event thread.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Sample graph files, and a user's hand on the windows: menu items, buttons and file dialogs.
 */
class Fixtures {
	/** 3 nodes (2 labelled, one without d or fill), 3 timed edges; weights 1.5 to 4, times 1, 2, 3 */
	static final String GML = "graph [\ndirected 0\n"
			+ "node [\nid 1\nlabel \"A\"\nx 0\ny 0\nz 0\nd 2\nfill \"#FF0000\"\n]\n"
			+ "node [\nid 2\nlabel \"B\"\nx 4\ny 1\nz 2\n]\n"
			+ "node [\nid 3\nx -3\ny 2\nz 1\nd 1\nfill \"#00FF00\"\n]\n"
			+ "edge [\nsource 1\ntarget 2\nvalue 1.5\ntime 1\nduration 3\n]\n"
			+ "edge [\nsource 2\ntarget 3\nvalue 4\ntime 2\n]\n"
			+ "edge [\nsource 1\ntarget 3\nvalue 3\ntime 3\n]\n]\n";

	/** 3 nodes (2 labelled), 2 edges, one colour followed by a comment */
	static final String EVE = "; a small graph\n"
			+ "v 1.0 0 0 0 #FF0000 Alpha\n"
			+ "v 0.5 5 1 2 #0000FF Beta ; second\n"
			+ "v 0.5 -2 3 1 #00FF00\n"
			+ "e 1 2 2.0 0.2 #808080\n"
			+ "e 2 3 1.0 0.1 #FFFF00 ; yellow\n";

	/** 3 nodes (2 labelled, one without size or colour), 2 edges with start, one with end */
	static final String GEXF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<gexf xmlns=\"http://www.gexf.net/1.2draft\" xmlns:viz=\"http://www.gexf.net/1.2draft/viz\" version=\"1.2\">\n"
			+ "<graph defaultedgetype=\"undirected\" mode=\"dynamic\"><nodes>\n"
			+ "<node id=\"a\" label=\"Alpha\"><viz:color r=\"255\" g=\"0\" b=\"0\"/><viz:position x=\"0\" y=\"0\" z=\"0\"/><viz:size value=\"2\"/></node>\n"
			+ "<node id=\"b\" label=\"Beta\"><viz:color r=\"0\" g=\"0\" b=\"255\"/><viz:position x=\"10\" y=\"5\" z=\"1\"/></node>\n"
			+ "<node id=\"c\"><viz:position x=\"-4\" y=\"2\" z=\"3\"/></node>\n"
			+ "</nodes><edges>\n"
			+ "<edge id=\"0\" source=\"a\" target=\"b\" weight=\"2\" start=\"1\" end=\"3\"/>\n"
			+ "<edge id=\"1\" source=\"b\" target=\"c\" weight=\"5\" start=\"2\"/>\n"
			+ "</edges></graph></gexf>\n";

	static File write(File folder, String name, String text) throws IOException {
		File file = new File(folder, name);
		// The fixture texts are plain ASCII, so the platform charset used by getBytes does not
		// change the bytes.
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	static List<String> lines(File file) throws IOException {
		return Files.readAllLines(file.toPath());
	}

	/**
	 * Only prefixes are matched, so "v " counts vertex lines but not normal lines that start with
	 * "vn".
	 */
	static int count(List<String> lines, String prefix) {
		int n = 0;
		for (String line : lines)
			if (line.startsWith(prefix))
				n++;
		return n;
	}

	@SuppressWarnings("unchecked")
	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A JMenu keeps its items in a popup that getComponents does not reach; getMenuComponents
		// returns them.
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
				: container.getComponents();
		for (Component c : children) {
			if (type.isInstance(c))
				found.add((T) c);
			// The search is depth-first in component order, and a matching component is searched
			// inside as well.
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/** picks the menu item, answering the file dialog it opens, if any, with file under filter */
	static void menu(JFrame frame, String item, File file, String filter) {
		// The answering thread must start before the click, because the click does not return
		// until the dialog it opens is closed.
		if (file != null)
			answer(file, filter);
		for (JMenuItem i : find(frame.getJMenuBar(), JMenuItem.class))
			if (i.getText().equals(item)) {
				i.doClick();
				return;
			}
		// Throwing makes a misspelt item fail the test instead of doing nothing.
		throw new AssertionError("no menu item " + item);
	}

	/** presses the button, answering the file dialog it opens with file */
	static void press(JFrame frame, String label, File file) {
		if (file != null)
			answer(file, null);
		// AWT buttons have no doClick, so each listener is called directly; every button carrying
		// the label is pressed.
		for (Button b : find(frame.getContentPane(), Button.class))
			if (b.getLabel().equals(label))
				for (ActionListener l : b.getActionListeners())
					l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
	}

	/** once a file dialog shows, picks the filter whose description starts with filter and approves file */
	private static void answer(File file, String filter) {
		Thread thread = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing())
						for (JFileChooser chooser : find(w, JFileChooser.class)) {
							// Swing components must be changed on the event dispatch thread, so
							// the answer is queued there.
							SwingUtilities.invokeLater(() -> {
								for (FileFilter f : chooser.getChoosableFileFilters())
									if (filter != null && f.getDescription().startsWith(filter))
										chooser.setFileFilter(f);
								chooser.setSelectedFile(file);
								// approveSelection closes the dialog as if OK had been pressed,
								// which unblocks the waiting menu or button call.
								chooser.approveSelection();
							});
							return;
						}
				try {
					// The thread polls every 50 ms until a chooser appears.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// As a daemon, a thread whose dialog never appears cannot keep the JVM running after the
		// tests finish.
		thread.setDaemon(true);
		thread.start();
	}
}
