/*
 * Adds nothing to BounceEffect, so it behaves as its parent under its own type.
 */
package unnamed;

public final class PlaceholderScreen
extends BounceEffect
{
}
