// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * A scene's background; the stand-in clears to black.
 */
public class Background extends Object3D {
}
