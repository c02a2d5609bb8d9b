// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * Rendering attributes; only the compositing mode is kept.
 */
public class Appearance extends Object3D {

	private CompositingMode compositingMode;

	public void setCompositingMode(CompositingMode compositingMode) {
		this.compositingMode = compositingMode;
	}

	public CompositingMode getCompositingMode() {
		return compositingMode;
	}
}
