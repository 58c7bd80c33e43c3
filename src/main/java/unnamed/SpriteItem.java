/*
 * Wraps a sprite from the resource bank as a drawable entity sized by the sprite.
 */
package unnamed;

public final class SpriteItem extends Entity
{
	public SpriteRegion sprite;
	
	public static final Entity create(int resId){
		return createSprite(resId);
	}
	
	/**
	 * Returns null when the sprite id is not in the bank.
	 */
	public static final SpriteItem createSprite(int resId){
		SpriteItem item = new SpriteItem();
		if(item.load(resId)){
			return item;
		}else{
			return null;
		}
	}
	
	public final boolean load(int resId){
		sprite = ResourceBank.current().getSprite(resId);
		if(sprite != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Needs a successful load, since sprite is read directly.
	 */
	public final int getWidth(){
		return sprite.width;
	}
	
	public final int getHeight2(){
		return sprite.height;
	}
	
	public final void paintAt(int px, int py){
		MainCanvas.getInstance().drawItem(sprite, px + posX, py + posY);
	}
}
