/*
 * Builds the in-level HUD and, between start and stop, hooks itself to the event bus, scheduler,
 * score tracker and menu listeners. It refreshes its labels on every paint and clock tick. Game
 * events arrive through the listener callbacks; most show a localized banner through setHudFrame
 * or setScoreText, or pop and push menu screens. onBonusWon and onBonusLost record a timestamp so
 * that onClockTick can act after the delay. Subclasses supply getTimeLeft and may override the
 * refresh hooks.
 */
package unnamed;

/**
 * Level HUD layer that shows the score, the balls left with a marker, an mm:ss timer and a message
 * banner, and runs a delayed state machine (0 idle, 3, 4, 5).
 */
public abstract class LevelScreen extends Container implements GameListener, IntListener, Callback3, LifecycleListener, InputListener {
    public TextBannerScreen hud;
    private int state;
    private int stateTime;
    /**
     * Delay in milliseconds between a bonus result and the menu change it triggers.
     */
    private int timeoutMs = 1500;
    private String text = new String();
    private String scorePlaceholder = new String("%score%");
    public Container mainLayer;
    private int[] labelIds;
    private TextLabel2 pointsLabel;
    private TextLabel2 minutesLabel;
    private TextLabel2 secondsLabel;
    private TextLabel2 ballsLabel;
    private Container timerBar;

    public LevelScreen() {
        // Indexed by the event bus currentIndex in onMissionStart, so currentIndex must be 0..5.
        this.labelIds = new int[]{41, 43, 45, 47, 49, 77};
    }

    public final void setHudFrame(int frame) {
        if (this.hud != null) {
            this.hud.showMessage(frame);
        }
    }

    /**
     * Returns false as soon as any child fails to attach or super.enter fails. The top bar shows
     * points on the left, the ball count with a marker on the right and the timer bar between
     * them.
     */
    public boolean enter() {
        TextRenderer font = NumberFont.create(KeyCodes.FONT_ID);
        this.mainLayer = Container.create();
        if (this.mainLayer == null) {
            return false;
        }

        Entity spriteItem;
        Entity leftIcon;
        Entity rightIcon;
        if (!this.mainLayer.addChild(ScrollBar2.create(MenuScreen3.getMenu().maxWidth, 19, new Color(0, 0, 0)))
                || !this.mainLayer.addChild(this.pointsLabel = TextLabel2.create(0, 4, font))
                || !this.mainLayer.addChild(this.timerBar = Container.create())
                || !this.mainLayer.addChild(spriteItem = SpriteItem.create(KeyCodes.SPRITE_ID_MARKER))
                || !this.mainLayer.addChild(this.ballsLabel = TextLabel2.createDefault(9, font))) {
            return false;
        }

        // The balls label sits 2 pixels from the right edge with the marker just to its left. All
        // three items are centred vertically in the main layer.
        this.ballsLabel.setPosition(this.mainLayer.maxWidth - this.ballsLabel.getWidth() - 2,
                this.mainLayer.maxHeight / 2 - this.ballsLabel.getHeight2() / 2);
        spriteItem.setPosition(this.ballsLabel.posX - spriteItem.getWidth() - 0,
                this.mainLayer.maxHeight / 2 - spriteItem.getHeight2() / 2);
        this.pointsLabel.setPosition(2, this.mainLayer.maxHeight / 2 - this.pointsLabel.getHeight2() / 2);

        if (!this.timerBar.addChild(leftIcon = SpriteItem.create(KeyCodes.SPRITE_ID_LEFT))
                || !this.timerBar.addChild(this.minutesLabel = TextLabel2.create(0, 2, font))
                || !this.timerBar.addChild(rightIcon = SpriteItem.create(KeyCodes.SPRITE_ID_RIGHT))
                || !this.timerBar.addChild(this.secondsLabel = TextLabel2.create(0, 2, font))) {
            return false;
        }

        // The timer bar at x 81 lays out icon, minutes, icon and seconds from left to right with
        // 1-pixel gaps, each centred in the bar's height.
        this.timerBar.setPosition(81, this.mainLayer.maxHeight / 2 - this.timerBar.maxHeight / 2);
        leftIcon.setPosition(0, this.timerBar.maxHeight / 2 - leftIcon.getHeight2() / 2);
        this.minutesLabel.setPosition(leftIcon.posX + leftIcon.getWidth() + 1,
                this.timerBar.maxHeight / 2 - this.minutesLabel.getHeight2() / 2);
        rightIcon.setPosition(this.minutesLabel.posX + this.minutesLabel.getWidth() + 1,
                this.timerBar.maxHeight / 2 - rightIcon.getHeight2() / 2);
        this.secondsLabel.setPosition(rightIcon.posX + rightIcon.getWidth() + 1,
                this.timerBar.maxHeight / 2 - this.secondsLabel.getHeight2() / 2);
        this.hud = TextBannerScreen.create();
        if (!addChild(this.mainLayer) || !addChild(this.hud)) {
            return false;
        }

        if (!super.enter()) {
            return false;
        }

        // The banner is aligned to the bottom of the menu area.
        this.hud.setPosition(0,
                MenuScreen3.getMenu().maxHeight - this.hud.maxHeight);
        return true;
    }

    /**
     * Each subscription made here is removed again in stop, after the game is stopped; state is
     * reset so that no bonus result is pending.
     */
    public void start() {
        GameCore.getEventBus().addListener(this);
        GameCore.startGame();
        GameController.getInstance().register();
        Scheduler.getInstance().register(this);
        GameCore.getScoreTracker().listener = this;
        MenuScreen3.getMenu().addSoftKeyListener(this);
        MenuScreen3.getMenu().addStateChangeListener(this);
        this.state = 0;
        super.start();
    }

    public void stop() {
        super.stop();
        setHudFrame(54);
        MenuScreen3.getMenu().removeSoftKeyListener(this);
        MenuScreen3.getMenu().removeStateChangeListener(this);
        Scheduler.getInstance().unregister(this);
        GameController.getInstance().unregister();
        GameCore.stopGame();
        GameCore.getScoreTracker().detachListener(this);
        GameCore.getEventBus().removeListener(this);
    }

    /**
     * Skips both the refresh and the painting while the top menu id is 28, 29, 30 or 31.
     */
    public void paintAt(int a, int b) {
        int currentId = MenuScreen3.getMenu().peek();
        if (currentId == 30 || currentId == 31 || currentId == 28 || currentId == 29) {
            return;
        }
        refreshHud();
        super.paintAt(a, b);
    }

    /**
     * The HUD labels are refreshed on every tick, but the subclass hooks run only while none of
     * those menu ids is on top.
     */
    public final void onClockTick(int index) {
        refreshHud();
        int currentId = MenuScreen3.getMenu().peek();
        if (currentId != 30 && currentId != 31 && currentId != 28 && currentId != 29) {
            refreshValues();
        }

        if (this.state == 0) {
            return;
        }

        // A pending state acts only after timeoutMs (1500 ms) has passed since onBonusWon or
        // onBonusLost; the state then returns to 0.
        int elapsed = GameClock2.getInstance().getTimeMs() - this.stateTime;
        if (elapsed < this.timeoutMs) {
            return;
        }

        switch (this.state) {
            // State 3 is set by onBonusWon and state 4 by onBonusLost; each resume helper runs for
            // its own state.
            case 3:
                resumeAfterBonusWon();
                break;
            case 4:
                resumeAfterBonusLost();
                break;
            case 5:
                showStatePrompt();
        }
        this.state = 0;
    }

    private void refreshHud() {
        // Points and balls are read straight from the score tracker and the event bus on every
        // call.
        this.pointsLabel.setValue(GameCore.getScoreTracker().score);
        this.ballsLabel.setValue(GameCore.getEventBus().ballsLeft);
        int remainingMs = getTimeLeft();
        // A negative time left stops the timer bar; otherwise the bar is started and filled.
        // Example: 61001 ms becomes 62000, which is 62 seconds, shown as 01 and 02; exactly 0 ms
        // shows 00 and 00.
        if (remainingMs < 0) {
            if (this.timerBar.isStarted()) {
                this.timerBar.stop();
            }
        } else {
            if (!this.timerBar.isStarted()) {
                this.timerBar.start();
            }
            // round up to whole seconds
            remainingMs += 999;
            int total = remainingMs / 1000;
            int minutes = total / 60;
            int seconds = total - minutes * 60;
            this.minutesLabel.setValueFormat(minutes, 2);
            this.secondsLabel.setValueFormat(seconds, 2);
        }
    }

    private void refreshValues() {
        refreshScore();
        refreshTimer();
        refreshBalls();
    }

    public void refreshScore() {
    }

    public void refreshTimer() {
    }

    public void refreshBalls() {
    }

    /**
     * Remaining time in milliseconds; a negative value stops the timer bar.
     */
    public abstract int getTimeLeft();

    public final void onTargetScored(int a, int b, int c) {
        setScoreText(55, c);
    }

    public final void onMissionStart() {
        int index = GameCore.getEventBus().currentIndex;
        // The level name comes from labelIds by the event bus currentIndex.
        this.hud.showMessage(this.labelIds[index]);
        this.mainLayer.paintAt(0, 0);
    }

    /**
     * The final score is recorded before the menu changes.
     */
    public final void onGameOver() {
        GameSession.getInstance().recordScore(GameCore.getScoreTracker().score);
        MenuScreen3.getMenu().pop(18);
        MenuScreen3.getMenu().push(8);
    }

    public final void onBonusStart() {
    }

    public void onObjectiveComplete() {
        setHudFrame(51);
    }

    /**
     * The current mission is deactivated before the bus advances, so the old mission stops before
     * the next one is started and announced.
     */
    public void onHoleTimeout() {
        GameCore.getEventBus().current().deactivate();
        GameCore.getEventBus().advance();
        GameCore.getEventBus().current().start();
        GameCore.getEventBus().onMissionStart();
    }

    public final void onBallInHole() {
        showStatePrompt();
    }

    public final void onBonusWon() {
        this.state = 3;
        this.stateTime = GameClock2.getInstance().getTimeMs();
        int index = GameCore.getEventBus().currentIndex;
        // The banner shows the combo bonus for the current mission index.
        setScoreText(76, GameCore.getScoreTracker().comboBonusFor(index));
    }

    public final void onBonusLost() {
        this.state = 4;
        this.stateTime = GameClock2.getInstance().getTimeMs();
        setHudFrame(57);
    }

    public final void onTilt() {
        setHudFrame(53);
    }

    public final void onNudge() {
    }

    public final void onTargetHit(int a, int b) {
    }

    public final void onHit(PhysicsBody event) {
    }

    public final void onHit(Flipper event) {
    }

    public final void onHit(Bumper event) {
    }

    public final void onHit(MovingBody event) {
    }

    public final void onHit(VehicleBody event) {
    }

    public final void onHit(EventSubscriber event) {
    }

    public final void onBackKey() {
    }

    public final void onSelectKey() {
    }

    public final void onClearKey() {
    }

    /**
     * Pops back to screen 6, pushes a raw screen chosen by mission index (index 2 gives 24, an
     * index above 4 pushes none), then pushes 35 and 34.
     */
    private void showStatePrompt() {
        MenuScreen3.getMenu().pop(6);
        switch (GameCore.getEventBus().currentIndex) {
            case 0:
                MenuScreen3.getMenu().pushRaw(22);
                break;
            case 1:
                MenuScreen3.getMenu().pushRaw(23);
                break;
            case 2:
                MenuScreen3.getMenu().pushRaw(24);
                break;
            case 3:
                MenuScreen3.getMenu().pushRaw(25);
                break;
            case 4:
                MenuScreen3.getMenu().pushRaw(26);
        }
        MenuScreen3.getMenu().pushRaw(35);
        MenuScreen3.getMenu().push(34);
    }

    /**
     * Both resume helpers do the same thing: pop back to 33, push 36 and advance the event bus.
     */
    private void resumeAfterBonusWon() {
        MenuScreen3.getMenu().pop(33);
        MenuScreen3.getMenu().push(36);
        GameCore.getEventBus().advance();
    }

    private void resumeAfterBonusLost() {
        MenuScreen3.getMenu().pop(33);
        MenuScreen3.getMenu().push(36);
        GameCore.getEventBus().advance();
    }

    /**
     * Replaces only the first %score% with the value: "Bonus %score%!" with 500 gives "Bonus
     * 500!". A string without the placeholder is shown as is, and the result is typed into the
     * banner.
     */
    public final void setScoreText(int labelId, int value) {
        this.text = "";
        String source = Localization.getCurrent().getString(labelId);
        int index = source.indexOf(this.scorePlaceholder);
        if (index >= 0) {
            String prefix = source.substring(0, index);
            String suffix = source.substring(index + this.scorePlaceholder.length(), source.length());
            this.text = new StringBuffer().append(prefix).append(String.valueOf(value)).append(suffix).toString();
        } else {
            this.text = source;
        }
        this.hud.typeMessage(this.text);
    }
}
