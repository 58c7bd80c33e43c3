package unnamed;

/**
 * The bonus intro: the clip that ModeScreen's mode 3 plays in the bonus table's group before the
 * game begins.
 */
public final class TimingConfig extends AnimatedPiece {

    public final int getAnimationId() {
        return 285908956;
    }

    public final int getTimeoutMillis() {
        // 60 frames at 30 frames per second: 2000 ms.
        return (int) M3gUtils.framesToMillis(60.0F);
    }
}
