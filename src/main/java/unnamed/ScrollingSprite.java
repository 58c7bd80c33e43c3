/*
 * A Mover that, while moving toward a target, sets its position to position2 minus the target's
 * position before the base step.
 */
package unnamed;

public final class ScrollingSprite extends Mover
{

  public ScrollingSprite(PagedMenu pagedMenu)
  {
    super(pagedMenu);
  }

  public final void step(float f)
  {
    if(moving && target != null)
    {
      position.set(position2.x, position2.y);
      position.subtract(target.position);
    }
    super.step(f);
  }
}
