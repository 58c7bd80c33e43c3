/*
 * A Contact that keeps the given center and radius unchanged.
 */
package unnamed;

public final class SmallBall extends Contact
{

  public SmallBall(int index, Vec2 center, float radius)
  {
    super(index, center, radius);
  }
}
