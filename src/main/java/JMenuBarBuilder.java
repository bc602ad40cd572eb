/*
 * Collects menus into one JMenuBar: each add builds the given menu at once and appends it, and
 * build returns that same bar.
 */
import javax.swing.JMenuBar;

public class JMenuBarBuilder
{
	private JMenuBar menuBar;
	
	public JMenuBarBuilder()
	{
		menuBar = new JMenuBar();
	}
	
	public JMenuBarBuilder add(JMenuBuilder menuBuilder)
	{
		menuBar.add(menuBuilder.build());
		return this;
	}
	
	public JMenuBar build()
	{
		return menuBar;
	}
}
