/*
 * Read-only, word-wrapped text area inside a scroll pane that fills the panel. print appends text
 * exactly as given, println adds a newline, and clear empties the area.
 */
import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogPanel extends JPanel {
	private JTextArea text;
	
	public LogPanel() {
		super();

		this.setLayout(new BorderLayout());
		
		text = new JTextArea();
		text.setEditable(false);
        text.setWrapStyleWord(true);
        text.setLineWrap(true);
        this.add(new JScrollPane(text));
        
		this.repaint();
	}
	
	public void clear() {
		text.setText("");
		
		repaint();
	}
	
	public void print(String s) {
		text.append(s);
		
		this.repaint();
	}
	
	public void println(String s) {
		print(s + '\n');
	}
	
	@Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
