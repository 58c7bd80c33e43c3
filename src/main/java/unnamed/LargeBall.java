/*
 * A Contact whose radius is 1.7 times the given one, so 0.2 becomes 0.34.
 */
package unnamed;

public final class LargeBall extends Contact
{

  public LargeBall(int index, Vec2 center, float radius)
  {
    super(index, center, radius * 1.7F);
  }
}
