package unnamed;

/**
 * Holds references to the given position and model as passed, without copying.
 */
public final class SpawnEntry
{
    public int     kind;
    public float    speed;
    public float    rotation;
    public Vec2     position;
    public Matrix2 model;


    public SpawnEntry(int kind, Vec2 position, float speed, float rotation, Matrix2 model)
    {
        this.kind = kind;
        this.position = position;
        this.speed = speed;
        this.rotation = rotation;
        this.model = model;
    }
}
