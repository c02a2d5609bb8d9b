// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * A camera; it only keeps its projection values.
 */
public class Camera extends Node {

	private float fovy, aspectRatio, near, far;

	public Camera() {
	}

	/**
	 * Store a perspective projection (field of view in degrees).
	 */
	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
	}
}
