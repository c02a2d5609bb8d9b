// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * A 4x4 float matrix, row-major. Vectors are columns: v' = M * v.
 */
public class Transform {

	private final float[] m = new float[16];

	/**
	 * An identity matrix.
	 */
	public Transform() {
		setIdentity();
	}

	/**
	 * A copy of other.
	 */
	public Transform(Transform other) {
		set(other);
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			m[i] = 0;
		}
		m[0] = m[5] = m[10] = m[15] = 1;
	}

	/**
	 * Copy 16 row-major values in.
	 */
	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, m, 0, 16);
	}

	/**
	 * Copy 16 row-major values out.
	 */
	public void get(float[] matrix) {
		System.arraycopy(m, 0, matrix, 0, 16);
	}

	public void set(Transform other) {
		System.arraycopy(other.m, 0, m, 0, 16);
	}

	/**
	 * this = this * other
	 */
	public void postMultiply(Transform other) {
		multiply(other.m);
	}

	public void postTranslate(float tx, float ty, float tz) {
		multiply(new float[] {
				1, 0, 0, tx,
				0, 1, 0, ty,
				0, 0, 1, tz,
				0, 0, 0, 1 });
	}

	/**
	 * Rotate by angle degrees about the axis (ax, ay, az), which is normalized first.
	 * A zero angle does nothing; a zero axis with a nonzero angle is an IllegalArgumentException.
	 */
	public void postRotate(float angle, float ax, float ay, float az) {
		if (angle == 0) {
			return;
		}
		float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		if (len == 0) {
			throw new IllegalArgumentException("zero rotation axis");
		}
		float x = ax / len, y = ay / len, z = az / len;
		double radians = angle * Math.PI / 180.0;
		float c = (float) Math.cos(radians);
		float s = (float) Math.sin(radians);
		float t = 1 - c;
		multiply(new float[] {
				t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
				t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
				t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
				0, 0, 0, 1 });
	}

	public void postScale(float sx, float sy, float sz) {
		multiply(new float[] {
				sx, 0, 0, 0,
				0, sy, 0, 0,
				0, 0, sz, 0,
				0, 0, 0, 1 });
	}

	/**
	 * Transform 4-component vectors (x, y, z, w) in place.
	 */
	public void transform(float[] vectors) {
		if (vectors.length % 4 != 0) {
			throw new IllegalArgumentException("length must be a multiple of 4");
		}
		for (int i = 0; i < vectors.length; i += 4) {
			float x = vectors[i], y = vectors[i + 1], z = vectors[i + 2], w = vectors[i + 3];
			for (int row = 0; row < 4; row++) {
				vectors[i + row] = m[row * 4] * x + m[row * 4 + 1] * y + m[row * 4 + 2] * z
						+ m[row * 4 + 3] * w;
			}
		}
	}

	/**
	 * this = this * b, b being 16 row-major values.
	 */
	private void multiply(float[] b) {
		float[] r = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += m[row * 4 + k] * b[k * 4 + col];
				}
				r[row * 4 + col] = sum;
			}
		}
		System.arraycopy(r, 0, m, 0, 16);
	}
}
