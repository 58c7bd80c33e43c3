/*
 * Singleton clock that counts milliseconds since reset, leaving out time spent frozen. freeze
 * caches the elapsed value and a timestamp, and unfreeze adds the frozen span to pausedTotal, so
 * the live count resumes without a jump. getTimeMs returns only the value cached by reset,
 * snapshot or freeze, so time seen through it advances only when snapshot is called.
 */
package unnamed;

public final class GameClock implements Pausable {
    private static GameClock instance = new GameClock();
    private long startTime;
    public  int elapsedMs;
    private int runState;
    private int pausedTotal;
    private int frozenElapsed;
    private int lastStamp;

    public static final GameClock getInstance() {
        return instance;
    }

    public final void reset() {
        this.startTime = System.currentTimeMillis();
        this.elapsedMs = 0;
        this.pausedTotal = 0;
        this.frozenElapsed = 0;
        this.runState = 0;
    }

    public final void snapshot() {
        this.elapsedMs = computeElapsed();
    }

    public final int getTimeMs() {
        return this.elapsedMs;
    }

    public final int computeElapsed() {
        if (this.runState > 0) {
            return this.frozenElapsed;
        }
        // Example: started at 1000, now 6000, with 2000 paused, gives 3000.
        return (int) (System.currentTimeMillis() - this.startTime - this.pausedTotal);
    }

    public final int now() {
        return (int) System.currentTimeMillis();
    }

    public final void freeze() {
        if (this.runState == 0) {
            this.frozenElapsed = computeElapsed();
            this.lastStamp = now();
            this.elapsedMs = this.frozenElapsed;
        }
        this.runState = 1;
    }

    public final void unfreeze() {
        // Only a frozen clock adds the time since freeze to pausedTotal.
        if (this.runState > 0) {
            // The int subtraction stays correct even if the truncated millisecond values wrap, as
            // long as the span is under 2^31 ms.
            this.pausedTotal += now() - this.lastStamp;
        }
        this.runState = 0;
    }

    public final boolean isPaused() {
        return this.runState > 0 ? true : false;
    }
}
