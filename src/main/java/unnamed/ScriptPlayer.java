package unnamed;

/**
 * Plays a fixed list of trigger frames into the main menu and, once they finish, allows 20 s
 * before the stage advances.
 */
public final class ScriptPlayer {
    /**
     * This frame is copied into the trigger when the sequence ends.
     */
    private static final Point blankFrame = new Point(5, 0);
    private Point[] frames;
    private int frameIndex;
    private boolean finished;
    private int finishTime;
    public int levelIndex;
    private boolean loading;
    public boolean active;

    public final void stopMusic() {
        GameCore.getCurrentScreen().onResume();
    }

    public final void stopMusicIfAny() {
        if (GameCore.getCurrentScreen() != null) {
            GameCore.getCurrentScreen().onResume();
            this.finished = false;
        }
    }

    public final void stopPlayback() {
        GameCore.getCurrentScreen().onResume();
    }

    public final float getProgress() {
        // The frames array must be non-empty or this returns NaN.
        return (float)this.frameIndex / this.frames.length;
    }

    public ScriptPlayer(int levelIndex, Point[] frames) {
        this.frames = frames;
        this.levelIndex = levelIndex;
        this.loading = false;
        this.active = false;
    }

    public final void start() {
        this.finished = false;
        this.frameIndex = 0;
        TriggerState trigger = GameCore.getMainMenu().dispatcher;
        trigger.copyFrom(this.frames[this.frameIndex]);
        active = true;
    }

    public final void deactivate() {
        this.active = false;
    }

    public final void beginLevel() {
        Screen screen = GameCore.getSubsystem(this.levelIndex);
        screen.onEnter();
        GameCore.getEventBus().pause();
        this.loading = true;
    }

    public final void endLevel() {
        this.loading = false;
        Screen screen = GameCore.getSubsystem(this.levelIndex);
        screen.onExit();
    }

    public final void cancel() {
        Screen screen = GameCore.getSubsystem(this.levelIndex);
        screen.onPause();
        ((TiltControl)screen).markStart();
    }

    /**
     * Does nothing while a level is loading or before the sequence has finished.
     */
    public final void checkTimeout() {
        if (this.loading) {
            return;
        }
        if (!this.finished) {
            return;
        }
        
        int remaining = GameClock2.getInstance().getPauseState() - this.finishTime;
        if (remaining >= 20 * 1000 /* 20 seconds */) {
            expire();
        }
    }

    /**
     * Returns -1 before the sequence finishes, otherwise the milliseconds left of the 20 s window.
     */
    public final int getRemainingMs() {
        if (!this.finished) {
            return -1;
        }
        int remaining = 20 * 1000 - (GameClock2.getInstance().getPauseState() - this.finishTime);
        return MathUtil.clampInt(0, remaining, remaining);
    }

    /**
     * Once finished, each further call only resets the menu trigger.
     */
    public final void advanceFrame() {
        TriggerState menuTrigger = GameCore.getMainMenuLayout();
        if (this.finished) {
            menuTrigger.reset();
            return;
        }
        this.frameIndex++;

        // Reaching the end triggers finishSequence once, without copying a frame past the array.
        if (this.frameIndex == this.frames.length) {
            finishSequence();
            return;
        }

        menuTrigger.copyFrom(this.frames[this.frameIndex]);
    }

    /**
     * Advances the stage only if the main menu's registry is still active.
     */
    private void expire() {
        if (GameCore.getMainMenu().registry.active) {
            GameCore.getMainMenu().registry.deactivate();
            GameCore.getEventBus().advanceStage();
        }
    }

    private void finishSequence() {
        GameCore.getEventBus().resume();
        this.finished = true;
        // finishTime is the reference point for the 20 s expiry.
        this.finishTime = GameClock2.getInstance().getPauseState();
        TriggerState trigger = GameCore.getMainMenu().dispatcher;
        trigger.copyFrom(blankFrame);
        GameCore.getMainMenu().registry.activate();
    }
}
