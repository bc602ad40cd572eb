/*
 * Wraps a single JMenu with chained setters for its text and mnemonic. add builds each item
 * immediately and appends it, so items appear in call order. build returns the same menu every
 * time.
 */
import javax.swing.JMenu;

public class JMenuBuilder
{
	private JMenu menu;
	
	public JMenuBuilder()
	{
		menu = new JMenu();
	}
	
	public JMenuBuilder(String _name)
	{
		this();
		name(_name);
	}
	
	public JMenuBuilder(String _name, Integer _mnemonic)
	{
		this(_name);
		mnemonic(_mnemonic);
	}
	
	public JMenuBuilder name(String _name)
	{
		menu.setText(_name);
		return this;
	}
	
	public JMenuBuilder mnemonic(Integer _mnemonic)
	{
		menu.setMnemonic(_mnemonic);
		return this;
	}

	public JMenuBuilder add(JMenuItemBuilder menuItemBuilder)
	{
		menu.add(menuItemBuilder.build());
		return this;
	}
	
	public JMenu build()
	{
		return menu;
	}
}
