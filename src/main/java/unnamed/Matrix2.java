/*
 * A 2x2 float matrix used for rotations, with static helpers that apply it to a Vec2, optionally
 * adding an offset. obtain hands out matrices from a fixed pool of five in turn, reset from ZERO.
 */
package unnamed;

public final class Matrix2
{
    /**
     * obtain copies from this matrix, so its public fields must stay zero.
     */
    public static final Matrix2 ZERO;
    
    /**
     * Round-robin: the sixth call returns the same object as the first, so a caller must not hold
     * more than five pooled matrices at once.
     */
    public static final Matrix2 obtain()
    {
        final Matrix2 matrix2 = matrix2pool[poolIndex];
        
        poolIndex = ( poolIndex + 1 ) % matrix2pool.length;
        
        matrix2.set(Matrix2.ZERO);
        
        return matrix2;
    }
    
    public float m00;
    public float m01;
    public float m10;
    public float m11;
    
    public Matrix2()
	{
        
    }

    public Matrix2(float m00, float m01, float m10, float m11) {
        this.m00 = m00;
        this.m01 = m01;
        this.m10 = m10;
        this.m11 = m11;
    }
    
    public final void set(Matrix2 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m10 = other.m10;
        this.m11 = other.m11;
    }
	
    /**
     * Replaces the matrix with the given rotation rather than composing with the current one.
     */
    public final void rotate(float rotation)
	{
    	setRotation(rotation);
	}
	
    /**
     * Counterclockwise by the angle in radians: pi/2 gives m00 = 0, m01 = -1, m10 = 1, m11 = 0,
     * mapping (1, 0) to (0, 1).
     */
    public final void setRotation(float rotation)
	{
    	final float cos=(float)Math.cos((double)rotation);
    	
		final float sin=(float)Math.sin((double)rotation);
		
		m00=cos;
		m01=-sin;
		m10=sin;
		m11=cos;
	}
	
    public final static Vec2 transform(Vec2 out,Matrix2 model,Vec2 vertex)
	{
		out.set(model.m00*vertex.x+model.m01*vertex.y,model.m10*vertex.x+model.m11*vertex.y);
		
		return out;
	}
	
    public final static Vec2 transformOffset(Vec2 out,Matrix2 model,Vec2 offset,Vec2 vertex)
	{
		out.set(model.m00*vertex.x+model.m01*vertex.y+offset.x,model.m10*vertex.x+model.m11*vertex.y+offset.y);
		
		return out;
	}
	
	/**
	 * For a rotation matrix this gives the opposite rotation.
	 */
	public final void transpose()
	{
		final float m01 = this.m01;
		this.m01 = this.m10;
		this.m10 = m01;
	}
	
	static 
	{
		new Matrix2(1.0f, 0.0f, 0.0f, 1.0f);
		
		ZERO = new Matrix2(0.0f, 0.0f, 0.0f, 0.0f);
		
		matrix2pool = new Matrix2[] { new Matrix2(), new Matrix2(), new Matrix2(), new Matrix2(), new Matrix2() };
		
		poolIndex = 0;
	}
	
	private static Matrix2[] matrix2pool;
	
	private static int poolIndex;
}
