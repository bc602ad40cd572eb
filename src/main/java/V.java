/**
 * A point or vector in 3D.
 */
public class V {
	/**
	 * Set only by the constructor; no method in this class changes them after that.
	 */
	private float x, y, z;

	public V(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	/**
	 * Returns a new V built from the same three coordinates, without calling super.clone.
	 */
	@Override
	public V clone() {
		return new V(x, y, z);
	}
}
