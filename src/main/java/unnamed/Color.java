/*
 * Holds an RGB colour as three ints and packs it into one int.
 */
package unnamed;

public final class Color{
	
	public int r;
	public int g;
	public int b;
	
	public Color(){
		r = 0;
		g = 0;
		b = 0;
	}
	
	public Color(int r1, int g1, int b1){
		r = r1;
		g = g1;
		b = b1;
	}
	
	public final void copyFrom(Color other){
		r = other.r;
		g = other.g;
		b = other.b;
	}
	
	/**
	 * Expects each component in 0..255, since larger values spill into the next channel's bits;
	 * (255, 0, 0) gives 0xFF0000.
	 */
	public final int toRgb(){
		return r << 16 | g << 8 | b << 0;
	}
	
	public final boolean equals(Object obj)
	{
		Color other = (Color)obj;
		
		if(r == other.r && g == other.g && b == other.b){
			return true;
		}
		
		return false;
	}
	
	public final int hashCode(){
		return toRgb();
	}
}
