/*
 * Empty type used only as ProgressBarLoader's ignored constructor argument.
 */
package unnamed;

public final class ProgressBarLoaderToken
{
}
