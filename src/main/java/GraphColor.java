/**
 * An RGB colour read from a "#RRGGBB" text. Whatever wraps it (quotes, spaces) is skipped: the
 * six hex digits after the '#' are read.
 */
public class GraphColor {
	private int r, g, b;

	public GraphColor(String color) {
		// Without a '#', indexOf gives -1, so start is 0 and the first six characters are read;
		// fewer than six characters after start throws.
		int start = color.indexOf('#') + 1;
		// For example, "#80FF00" parses to 0x80FF00, giving r 128, g 255 and b 0.
		int rgb = Integer.parseInt(color.substring(start, start + 6), 16);
		r = (rgb >> 16) & 0xFF;
		g = (rgb >> 8) & 0xFF;
		b = rgb & 0xFF;
	}

	public int getR() {
		return r;
	}

	public int getG() {
		return g;
	}

	public int getB() {
		return b;
	}

	/**
	 * @return the name of this colour's OBJ material: R, G and B each after a "_", e.g. "_255_0_0"
	 */
	public String materialName() {
		return "_" + r + "_" + g + "_" + b;
	}

	@Override
	public boolean equals(Object o) {
		// Each channel lies in 0..255 and fills its own byte of the hash, so two colours are equal
		// exactly when their RGB values match.
		return o instanceof GraphColor && hashCode() == o.hashCode();
	}

	@Override
	public int hashCode() {
		return (r << 16) | (g << 8) | b;
	}
}
