/**
 * An edge that exists over time: from its time up to its end time, both included. An edge with
 * no end time exists only at its time; one with no time, at time 0.
 */
public class EdgeV2 extends Edge {
	private float time = 0;
	/**
	 * This is boxed so that null can mark a missing end time, which makes existsAt test for
	 * equality with time instead of a range.
	 */
	private Float endTime = null;

	public void setTime(String time) {
		this.time = Float.parseFloat(time.trim());
	}

	public void setEndTime(String endTime) {
		this.endTime = Float.parseFloat(endTime.trim());
	}

	public float getTime() {
		return time;
	}

	public boolean existsAt(float t) {
		// For example, time 1 with end 3 exists at 1, 2.5 and 3; time 2 with no end exists only at
		// exactly 2.
		return endTime == null ? t == time : time <= t && t <= endTime;
	}
}
