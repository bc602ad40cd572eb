/*
 * Stores a name, a mnemonic and a listener, and creates a JMenuItem only in build. Each build call
 * makes a new item from the current settings, so one builder can produce several items.
 */
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class JMenuItemBuilder
{
	private String name;
	private Integer mnemonic;
	private ActionListener actionListener;

	public JMenuItemBuilder()
	{
		name = "";
		mnemonic = null;
		actionListener = null;
	}
	
	public JMenuItemBuilder(String _name)
	{
		this();
		name(_name);
	}
	
	public JMenuItemBuilder(String _name, int _mnemonic)
	{
		this(_name);
		mnemonic(_mnemonic);
	}
	
	public JMenuItemBuilder(String _name, int _mnemonic, ActionListener _al)
	{
		this(_name, _mnemonic);
		actionListener(_al);
	}
	
	public JMenuItemBuilder name(String _name)
	{
		this.name = _name;
		return this;
	}
	
	public JMenuItemBuilder mnemonic(int _mnemonic)
	{
		this.mnemonic = _mnemonic;
		return this;
	}
	
	public JMenuItemBuilder actionListener(ActionListener _al)
	                               
	{
		this.actionListener = _al;
		return this;
	}
	
	public JMenuItem build()
	{
		JMenuItem item;
		
		// mnemonic stays null unless set, so an item built without one uses the name-only
		// constructor.
		if (mnemonic != null)
			item = new JMenuItem(name, mnemonic.intValue());
		else
			item = new JMenuItem(name);
		
		// A null listener leaves the item with no action attached.
		if (actionListener != null)
			item.addActionListener(actionListener);
		
		return item;
	}
}
