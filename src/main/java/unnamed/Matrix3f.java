/*
 * 3x3 float matrix with public fields, built as a rotation from three Euler angles and applied to
 * Vec3 values. obtainFromEuler hands out one of four pooled matrices in round-robin order, which
 * gives callers scratch storage without allocation. setEuler, setFromArray and transpose change a
 * matrix in place, and the static transform methods write their result into an out vector the
 * caller supplies.
 */
package unnamed;

public final class Matrix3f {

	static {
		identity();
		zero();
	}

	public float m00, m01, m02,
			m10, m11, m12,
			m20, m21, m22;

	private static Matrix3f[] POOL = new Matrix3f[]{
			new Matrix3f(),
			new Matrix3f(),
			new Matrix3f(),
			new Matrix3f()
	};
	private static int poolIndex = 0;

	/**
	 * The result is shared scratch: copy it if it must outlive three more calls.
	 */
	public static final Matrix3f obtainFromEuler(float ax, float ay, float az) {
		Matrix3f mat = POOL[poolIndex];
		poolIndex = (poolIndex + 1) % POOL.length;
		mat.setEuler(ax, ay, az);
		return mat;
	}

	public Matrix3f() {
	}

	public Matrix3f(float ax, float ay, float az) {
		setEuler(ax, ay, az);
	}

	/*
	 * set orientation from euler angles
	 */
	public final void setEuler(float ax, float ay, float az) {
		float cx = (float) Math.cos(ax);
		float cy = (float) Math.cos(ay);
		float cz = (float) Math.cos(az);

		float sx = (float) Math.sin(ax);

		float sy = (float) Math.sin(ay);
		float sz = (float) Math.sin(az);

		// Example with ax = ay = 0 and az = π/2: cz ≈ 0 and sz = 1, so the rows become (0, -1, 0),
		// (1, 0, 0) and (0, 0, 1).
		m00 = cy * cz;
		m01 = (-cy) * sz;
		m02 = -sy;

		m10 = -sx * sy * cz + cx * sz;
		m11 = sx * sy * sz + cx * cz;
		m12 = -sx * cy;

		m20 = cx * sy * cz + sx * sz;
		m21 = -cx * sy * sz + sx * cz;
		m22 = cx * cy;
	}

	/**
	 * Reads v[0..8] row by row, so v needs at least nine entries.
	 */
	public final void setFromArray(float[] v) {
		m00 = v[0];
		m01 = v[1];
		m02 = v[2];

		m10 = v[3];
		m11 = v[4];
		m12 = v[5];

		m20 = v[6];
		m21 = v[7];
		m22 = v[8];
	}

	public static final Vec3 transformDirection(Vec3 out, Matrix3f mat, Vec3 v) {
		// Row i dotted with v gives component i. The results are held in locals first, so out may
		// be the same object as v.
		float vx = mat.m00 * v.x + mat.m01 * v.y + mat.m02 * v.z;
		float vy = mat.m10 * v.x + mat.m11 * v.y + mat.m12 * v.z;
		float vz = mat.m20 * v.x + mat.m21 * v.y + mat.m22 * v.z;
		out.setXYZ(vx, vy, vz);
		return out;
	}

	public static final Vec3 transformPoint(Vec3 out, Matrix3f mat, Vec3 pos, Vec3 v) {
		// Same product as transformDirection, then pos is added without being rotated. out may be
		// the same object as v or pos.
		float vx = mat.m00 * v.x + mat.m01 * v.y + mat.m02 * v.z + pos.x;
		float vy = mat.m10 * v.x + mat.m11 * v.y + mat.m12 * v.z + pos.y;
		float vz = mat.m20 * v.x + mat.m21 * v.y + mat.m22 * v.z + pos.z;
		out.setXYZ(vx, vy, vz);
		return out;
	}

	/**
	 * Swaps the three off-diagonal pairs in place. For a pure rotation from setEuler, this gives
	 * its inverse.
	 */
	public final void transpose() {
		float t;
		t = m01;
		m01 = m10;
		m10 = t;

		t = m02;
		m02 = m20;
		m20 = t;

		t = m12;
		m12 = m21;
		m21 = t;
	}

	private static Matrix3f identity() {
		Matrix3f mat;
		mat = new Matrix3f();

		mat.m00 = 1.0f;
		mat.m01 = 0.0f;
		mat.m02 = 0.0f;

		mat.m10 = 0.0f;
		mat.m11 = 1.0f;
		mat.m12 = 0.0f;

		mat.m20 = 0.0f;
		mat.m21 = 0.0f;
		mat.m22 = 1.0f;

		return mat;
	}

	private static Matrix3f zero() {
		Matrix3f mat;
		mat = new Matrix3f();
		mat.m00 = 0.0f;
		mat.m01 = 0.0f;
		mat.m02 = 0.0f;

		mat.m10 = 0.0f;
		mat.m11 = 0.0f;
		mat.m12 = 0.0f;

		mat.m20 = 0.0f;
		mat.m21 = 0.0f;
		mat.m22 = 0.0f;

		return mat;
	}


}
