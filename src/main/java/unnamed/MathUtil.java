/*
 * Float helpers: sign, clamping, a table-interpolated arc cosine and a real-root quadratic solver.
 */
package unnamed;

public final class MathUtil
{
    private static float[] ACOS_TABLE;
    
    public static final float sign(final float n) {
        // Zero counts as negative and gives -1.
        return (n > 0.0f) ? 1.0f : -1.0f;
    }
    
    public final static float clampFloat(float lower,float upper,float value)
	{
		// The bounds come first and the value last; if lower exceeds upper, lower is returned.
		return Math.max(Math.min(upper,value),lower);
	}
    
    public static final int clampInt(final int lower, final int upper, final int value) {
    	
        return Math.max(Math.min(upper, value), lower);
    }
    
    /**
     * Clamps the input, looks up |cos| in the table, blends the two nearest entries linearly, and
     * mirrors negative inputs as pi minus the result. With 91 entries, 0.505 maps to position
     * 45.45, giving 0.55 of entry 45 plus 0.45 of entry 46.
     */
    public final static float acos(float value) {

        final float cos = MathUtil.clampFloat(-1.0f, 1.0f, value);

        // Scaling by length - 1 maps inputs 0 to 1 onto indices 0 to 90, so ceil never passes the
        // last entry.
        final double abs = Math.abs(cos) * (MathUtil.ACOS_TABLE.length - 1);

        final double floor = Math.floor(abs);

        final double ceil = Math.ceil(abs);

        final double mixFactor = abs - floor;

        final double acosL = MathUtil.ACOS_TABLE[(int)floor];

        final double acosH = MathUtil.ACOS_TABLE[(int)ceil];

        double theta = (1.0D - mixFactor) * acosL + mixFactor * acosH;

        // Uses acos(-x) = pi - acos(x), so the table only has to cover non-negative inputs.
        if ( cos < 0.0F )
        {
            theta = 3.141592653589793D - theta;
        }

        return (float)theta;
    }
    
    public static final boolean solveQuadratic(final FloatValue root1, final FloatValue root2, final float a, final float b, final float c) {

        // With a zero, the equation is linear and both roots are set to -c / b.
        if (a == 0.0f) {
            root1.value = -c / b;

            root2.value = root1.value;

            return true;
        }

        final float discriminant = b * b - 4.0f * a * c;

        // No real roots: returns false and leaves both outputs unchanged.
        if (discriminant < 0.0f) {

            return false;
        }

        final float sqrt = (float)Math.sqrt(discriminant);

        final float inverseDenominator = 1.0f / (2.0f * a);

        // For a = 1, b = -3, c = 2, the discriminant is 1, so root1 = (3 + 1) * 0.5 = 2 and root2
        // = 1; root1 takes the + square root.
        root1.value = (-b + sqrt) * inverseDenominator;

        root2.value = (-b - sqrt) * inverseDenominator;

        return true;
    }
    
    static {

        // acos reads entry k as the value for input k / (length - 1), so the first entry is for
        // input 0 and the last for input 1.
        MathUtil.ACOS_TABLE = new float[] {

                    1.5707964f, 1.559685f, 1.5485723f, 1.5374569f, 1.5263373f, 1.5152122f, 1.5040802f, 1.49294f,

                    1.48179f, 1.4706289f, 1.4594554f, 1.4482677f, 1.4370648f, 1.4258448f, 1.4146065f, 1.4033482f,

                    1.3920685f, 1.3807658f, 1.3694384f, 1.3580848f, 1.3467033f, 1.3352921f, 1.3238496f, 1.312374f,

                    1.3008635f, 1.2893163f, 1.2777302f, 1.2661036f, 1.2544343f, 1.2427204f, 1.2309594f, 1.2191494f,

                    1.2072879f, 1.1953727f, 1.1834012f, 1.1713711f, 1.1592795f, 1.1471237f, 1.1349009f, 1.1226082f,

                    1.1102424f, 1.0978001f, 1.0852782f, 1.072673f, 1.0599808f, 1.0471976f, 1.0343193f, 1.0213417f,

                    1.00826f, 0.9950697f, 0.98176533f, 0.9683417f, 0.9547929f, 0.94111294f, 0.9272952f, 0.91333276f,

                    0.89921814f, 0.88494337f, 0.8704998f, 0.85587823f, 0.8410686f, 0.8260603f, 0.8108412f, 0.79539883f,

                    0.779719f, 0.7637865f, 0.74758434f, 0.73109394f, 0.71429455f, 0.69716316f, 0.6796738f, 0.6617975f,

                    0.6435011f, 0.62474704f, 0.6054919f, 0.58568555f, 0.5652692f, 0.54417336f, 0.5223148f, 0.49959272f,

                    0.47588223f, 0.45102686f, 0.42482442f, 0.39700752f, 0.367208f, 0.33489624f, 0.2992578f, 0.25892165f,

                    0.21121088f, 0.14920977f, 0.0f
            };




    }
}
