/*
 * Holds a mutable static default level number, starting at 1.
 */
package unnamed;

public final class GameConfig
{
	public static int defaultLevel = 1;
}
