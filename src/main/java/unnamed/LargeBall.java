package unnamed;

public final class LargeBall extends Contact
{

  /**
   * Third argument is scaled by 1.7, so 0.2 becomes 0.34.
   */
  public LargeBall(int i, Vec2 vec2, float f)
  {
    super(i, vec2, f * 1.7F);
  }
}
