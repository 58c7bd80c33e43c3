/*
 * Holds a single static version string, initially null.
 */
package unnamed;

public final class Labels {
    public static String midletVersion;

}
