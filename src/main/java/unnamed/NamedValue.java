/*
 * Pairs a string name with an integer value.
 */
package unnamed;

public final class NamedValue {

	public String name;
	public int value;

	public NamedValue(String n, int v) {
		name = n;
		value = v;
	}
}
