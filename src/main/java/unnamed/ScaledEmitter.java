package unnamed;

public final class ScaledEmitter extends Contact {

    public ScaledEmitter(int interval, Vec2 pos, float scale) {
        // Scale passed on is 1.7 times the requested value.
        super(interval, pos, scale * 1.7f);
    }
}
