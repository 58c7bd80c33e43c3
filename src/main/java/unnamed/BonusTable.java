package unnamed;

public final class BonusTable extends TiltControl
{
    private Ball bonusCounter;
    private RawMesh bonusSprite;
    
    public BonusTable() {
        this.bonusCounter = new Ball();
        this.bonusSprite = null;
    }
    
    public final boolean onTouch(final ProgressTracker2 playField, final float n, final float n2) {
        if (!super.onTouch(playField, n, n2)) {
            return false;
        }
        this.bonusSprite = new RawMesh();
        // The null check cannot be true after new; the non-short-circuit | still calls load.
        if ((this.bonusSprite == null) | !this.bonusSprite.load("/table_bonus1.raw", 4.2f, 4.2f)) {
            return false;
        }
        this.bonusCounter.pendulum = this;
        // The counter is linked back to this table before init.
        if (!this.bonusCounter.init()) {
            return false;
        }
        return true;
    }
    
    public final void onEnter() {
        super.onEnter();
        this.bonusSprite.reset();
        this.bonusCounter.beginRun();
        this.bonusCounter.startRun();
        this.updateSprites();
    }
    
    public final void onExit() {
        this.resetBonuses();
        this.bonusCounter.reset();
        this.bonusSprite.release();
        super.onExit();
    }
    
    public final RigidBody getWorld() {
        return this.bonusCounter;
    }
    
    public final boolean update() {
        if (!super.update()) {
            return false;
        }
        if (!this.bonusCounter.tick()) {
            return false;
        }
        if (!this.bonusSprite.isLoaded()) {
            return false;
        }
        return true;
    }
    
    public final void onDraw() {
        super.onDraw();
    }
    
    public final void advance(final float n) {
        // Stepping is skipped until the table is both enabled and ready.
        if (!this.enabled || !this.ready) {
            return;
        }
        super.advance(n);
        this.bonusCounter.step(n);
    }
}
