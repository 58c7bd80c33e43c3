package unnamed;

/**
 * Holds references to the given position and orientation as passed, without copying.
 */
public final class SpawnEntry
{
    public int     id;
    public float    sizeX;
    public float    sizeY;
    public Vec2     position;
    public Matrix2 orientation;


    public SpawnEntry(int id, Vec2 position, float sizeX, float sizeY, Matrix2 orientation)
    {
        this.id = id;
        this.position = position;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.orientation = orientation;
    }
}
