package unnamed;

public final class BonusTable extends TiltControl
{
    private Ball bonusCounter;
    private TableBonusTarget bonusSprite;
    
    public BonusTable() {
        this.bonusCounter = new Ball();
        this.bonusSprite = null;
    }
    
    public final boolean onTouch(final ProgressTracker2 playField, final float n, final float n2) {
        if (!super.onTouch(playField, n, n2)) {
            return false;
        }
        this.bonusSprite = new TableBonusTarget();
        // The null check cannot be true after new; the non-short-circuit | still calls load.
        if ((this.bonusSprite == null) | !this.bonusSprite.load("/table_bonus1.raw", 4.2f, 4.2f)) {
            return false;
        }
        this.bonusCounter.pendulum = this;
        // The counter is linked back to this table before checkSleep.
        if (!this.bonusCounter.checkSleep()) {
            return false;
        }
        return true;
    }
    
    public final void onEnter() {
        super.onEnter();
        this.bonusSprite.activate();
        this.bonusCounter.reset();
        this.bonusCounter.start();
        this.updateComponents();
    }
    
    public final void onExit() {
        this.drawComponents();
        this.bonusCounter.reset();
        this.bonusSprite.deactivate();
        super.onExit();
    }
    
    public final RigidBody getWorld() {
        return this.bonusCounter;
    }
    
    public final boolean update() {
        if (!super.update()) {
            return false;
        }
        if (!this.bonusCounter.isActive()) {
            return false;
        }
        if (!this.bonusSprite.isEnabled()) {
            return false;
        }
        return true;
    }
    
    public final void onDraw() {
        super.onDraw();
    }
    
    public final void advance(final float n) {
        // Stepping is skipped until the table is both touch-enabled and visible.
        if (!this.touchEnabled || !this.visible) {
            return;
        }
        super.advance(n);
        this.bonusCounter.step(n);
    }
}
