package unnamed;

/**
 * Plays a mission's fixed list of targets into the main table's mission target and, once they are
 * all hit, allows 20 s before the next mission.
 */
public final class ScriptPlayer {
    /**
     * This is copied into the mission target when the last target is hit.
     */
    private static final Point noTarget = new Point(5, 0);
    private Point[] targets;
    private int targetIndex;
    private boolean finished;
    private int finishTime;
    public int bonusIndex;
    private boolean inBonus;
    public boolean active;

    public final void stopPlay() {
        GameCore.getCurrentScreen().stopPlay();
    }

    public final void stopPlayIfAny() {
        if (GameCore.getCurrentScreen() != null) {
            GameCore.getCurrentScreen().stopPlay();
            this.finished = false;
        }
    }

    public final void stopPlayback() {
        GameCore.getCurrentScreen().stopPlay();
    }

    public final float getProgress() {
        // The targets array must be non-empty or this returns NaN.
        return (float)this.targetIndex / this.targets.length;
    }

    public ScriptPlayer(int bonusIndex, Point[] targets) {
        this.targets = targets;
        this.bonusIndex = bonusIndex;
        this.inBonus = false;
        this.active = false;
    }

    public final void start() {
        this.finished = false;
        this.targetIndex = 0;
        TriggerState trigger = GameCore.getMainTable().missionTarget;
        trigger.copyFrom(this.targets[this.targetIndex]);
        active = true;
    }

    public final void deactivate() {
        this.active = false;
    }

    public final void beginBonus() {
        Screen screen = GameCore.getSubsystem(this.bonusIndex);
        screen.onEnter();
        GameCore.getEventBus().onBonusStart();
        this.inBonus = true;
    }

    public final void endBonus() {
        this.inBonus = false;
        Screen screen = GameCore.getSubsystem(this.bonusIndex);
        screen.onExit();
    }

    public final void startBonusPlay() {
        Screen screen = GameCore.getSubsystem(this.bonusIndex);
        screen.startPlay();
        ((TiltControl)screen).markStart();
    }

    /**
     * Does nothing during the bonus game or before the last target is hit.
     */
    public final void checkTimeout() {
        if (this.inBonus) {
            return;
        }
        if (!this.finished) {
            return;
        }
        
        int remaining = GameClock2.getInstance().getTimeMs() - this.finishTime;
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
        int remaining = 20 * 1000 - (GameClock2.getInstance().getTimeMs() - this.finishTime);
        return MathUtil.clampInt(0, remaining, remaining);
    }

    /**
     * Once finished, each further call only resets the mission target.
     */
    public final void nextTarget() {
        TriggerState missionTarget = GameCore.getMissionTarget();
        if (this.finished) {
            missionTarget.reset();
            return;
        }
        this.targetIndex++;

        // Reaching the end calls completeObjective once, without copying a target past the array.
        if (this.targetIndex == this.targets.length) {
            completeObjective();
            return;
        }

        missionTarget.copyFrom(this.targets[this.targetIndex]);
    }

    /**
     * Moves on to the next mission only if the main table's hole is still open.
     */
    private void expire() {
        if (GameCore.getMainTable().hole.active) {
            GameCore.getMainTable().hole.deactivate();
            GameCore.getEventBus().onHoleTimeout();
        }
    }

    private void completeObjective() {
        GameCore.getEventBus().onObjectiveComplete();
        this.finished = true;
        // finishTime is the reference point for the 20 s expiry.
        this.finishTime = GameClock2.getInstance().getTimeMs();
        TriggerState trigger = GameCore.getMainTable().missionTarget;
        trigger.copyFrom(noTarget);
        GameCore.getMainTable().hole.activate();
    }
}
