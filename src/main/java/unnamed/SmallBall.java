package unnamed;

public final class SmallBall extends Contact
{

  /**
   * Passes arguments unchanged; LargeBall scales the third one by 1.7.
   */
  public SmallBall(int i, Vec2 vec2, float f)
  {
    super(i, vec2, f);
  }
}
