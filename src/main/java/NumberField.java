/*
 * A JTextField whose document drops any inserted text that contains a character other than a
 * digit, sign or decimal point.
 */
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes only the characters of a number: digits, a sign and a decimal point.
 */
public class NumberField extends JTextField {

	public NumberField(int columns) {
		super(columns);
	}

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
				// A single bad character rejects the whole insert, as when pasting "1,5";
				// character order is not checked, so "1-.+" is accepted.
				if (s != null && s.matches("[-+.0-9]*"))
					super.insertString(offset, s, a);
			}
		};
	}
}
