/*
 * Abstract sprite source whose current instance lives in GameContext, so setCurrent changes the
 * bank that every current() caller uses.
 */
package unnamed;

public abstract class ResourceBank {
	public static final ResourceBank current() {
		return GameContext.getInstance().resourceBank;
	}

	public static final void setCurrent(ResourceBank bankmgr) {
		GameContext.getInstance().resourceBank = bankmgr;
	}

	public abstract void release(int id);
	public abstract SpriteRegion getSprite(int id);
	public abstract void trim();
}
