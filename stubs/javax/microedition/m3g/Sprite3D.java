// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * A flat image placed in the scene.
 */
public class Sprite3D extends Node {

	private boolean scaled;
	private Image2D image;
	private Appearance appearance;

	/**
	 * image may be null.
	 */
	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
		this.scaled = scaled;
		this.image = image;
		this.appearance = appearance;
	}
}
