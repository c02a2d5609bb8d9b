// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * An object with a translation, a scale and an orientation matrix. The composite transform is
 * T * R * S, where R is the orientation matrix.
 */
public abstract class Transformable extends Object3D {

	private float tx, ty, tz;
	private float sx = 1, sy = 1, sz = 1;
	private final Transform matrix = new Transform();

	public void setTranslation(float tx, float ty, float tz) {
		this.tx = tx;
		this.ty = ty;
		this.tz = tz;
	}

	/**
	 * Write the translation into xyz[0..2].
	 */
	public void getTranslation(float[] xyz) {
		xyz[0] = tx;
		xyz[1] = ty;
		xyz[2] = tz;
	}

	public void setScale(float sx, float sy, float sz) {
		this.sx = sx;
		this.sy = sy;
		this.sz = sz;
	}

	/**
	 * Rotate the orientation matrix by an angle in degrees about an axis.
	 */
	public void postRotate(float angle, float ax, float ay, float az) {
		matrix.postRotate(angle, ax, ay, az);
	}

	/**
	 * Put T * R * S into out.
	 */
	public void getCompositeTransform(Transform out) {
		out.setIdentity();
		out.postTranslate(tx, ty, tz);
		out.postMultiply(matrix);
		out.postScale(sx, sy, sz);
	}

	/**
	 * Copy t into the orientation matrix; null means identity.
	 */
	public void setTransform(Transform t) {
		if (t == null) {
			matrix.setIdentity();
		} else {
			matrix.set(t);
		}
	}

	/**
	 * Copy the orientation matrix into out.
	 */
	public void getTransform(Transform out) {
		out.set(matrix);
	}
}
