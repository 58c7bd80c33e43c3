package unnamed;

public final class ScaledEmitter extends Contact {

    public ScaledEmitter(int index, Vec2 center, float radius) {
        // Scale passed on is 1.7 times the requested value.
        super(index, center, radius * 1.7f);
    }
}
