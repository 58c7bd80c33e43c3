/*
 * Mutable holder for one float, shared by reference so it can be changed in place.
 */
package unnamed;

public final class FloatValue {

	public float value;

	public FloatValue(float v) {
		value = v;
	}
}
