package unnamed;

/**
 * A Contact with an id, position and radius, used as a pop bumper definition.
 */
public final class PointBody extends Contact
{
    public PointBody(int id, Vec2 position, float radius)
    {
        super(id, position, radius);
    }
}
