package unnamed;

/**
 * The main table's layout in table units (x -4.75..4.75, y -6.5..6.5, y up): the bonus hole, the
 * twelve progress lights around it, the roll-over lights, the pop bumpers and the kickers, each
 * inside the sensor or trigger box of GameStage that serves it.
 */
public final class LevelLayout
{
    /**
     * x and y of each roll-over light; the index is its id.
     */
    private static final float[][] ROLLOVERS = {
        { -1.2f, 5.4f }, { -1.9f, -1.3f }, { -0.9f, -1.3f }, { 0.1f, -1.3f }, { 1.1f, -1.3f },
        { -0.45f, 5.4f }, { 0.3f, 5.4f }, { -2.6f, 4.1f }, { 1.2f, 3.8f }, { 1.8f, 4.3f },
        { -3.2f, -2.2f }, { -3.2f, 0.6f }, { -3.6f, 1.5f }, { 2.6f, -1.8f }, { 3.2f, 0.4f },
        { -1.2f, -3.0f }, { 0.4f, -3.0f }
    };

    /**
     * x, y and size of each pop bumper.
     */
    private static final float[][] BUMPERS = {
        { -1.6f, 2.4f, 0.3f }, { 0.6f, 2.4f, 0.3f }, { -0.5f, 1.3f, 0.3f }, { -1.3f, 4.2f, 0.25f }, { 0.4f, 4.2f, 0.25f }
    };

    /** x, y and the angle in degrees of each kicker's long side. */
    private static final float[][] KICKERS = {
        { -2.95f, -3.95f, 60.0f }, { -2.6f, -3.3f, 60.0f }, { -2.25f, -2.65f, 60.0f },
        { 2.25f, -3.95f, 120.0f }, { 1.95f, -3.3f, 120.0f }, { 1.65f, -2.65f, 120.0f },
        { -3.9f, -0.6f, 90.0f }, { 3.0f, -0.6f, 90.0f }
    };

    /**
     * Centre of the bonus hole and of the ring of progress lights.
     */
    private static final Vec2 HOLE = new Vec2(-0.4f, -0.3f);

    public final DataHolder build()
    {
        ListenerRegistry layout = new ListenerRegistry();
        layout.addHoleDef(new SmallBall(0, HOLE, 0.3f));
        // Twelve lights 30 degrees apart on a ring of radius 0.8 round the hole; light 3 sits at
        // (-0.4, 0.5).
        for (int i = 0; i < 12; i++)
        {
            double angle = i * Math.PI / 6.0;
            layout.addProgressLightDef(new LargeBall(i, new Vec2(HOLE.x + 0.8f * (float) Math.cos(angle), HOLE.y + 0.8f * (float) Math.sin(angle)), 0.1f));
        }
        // Ids run from 0 in table order, so reordering a table renumbers its pieces.
        for (int i = 0; i < ROLLOVERS.length; i++)
        {
            layout.addRolloverDef(new ScaledEmitter(i, new Vec2(ROLLOVERS[i][0], ROLLOVERS[i][1]), 0.12f));
        }
        for (int i = 0; i < BUMPERS.length; i++)
        {
            layout.addPopBumperDef(new PointBody(i, new Vec2(BUMPERS[i][0], BUMPERS[i][1]), BUMPERS[i][2]));
        }
        for (int i = 0; i < KICKERS.length; i++)
        {
            Matrix2 orientation = new Matrix2();
            // Degrees become radians here: 60 gives about 1.047.
            orientation.setRotation((float) Math.toRadians(KICKERS[i][2]));
            layout.addKickerDef(new SpawnEntry(i, new Vec2(KICKERS[i][0], KICKERS[i][1]), 0.3f, 0.08f, orientation));
        }
        DataHolder result = new DataHolder();
        result.data = layout;
        return result;
    }
}
