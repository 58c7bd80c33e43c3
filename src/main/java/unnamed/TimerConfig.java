/*
 * Animated piece whose timeout is sixty frames converted to milliseconds.
 */
package unnamed;

public final class TimerConfig extends AnimatedPiece {
    public final int getAnimationId() {
        return 285908955;
    }

    public final int getTimeoutMillis() {
        return (int) M3gUtils.framesToMillis(60.0F);
    }
}
