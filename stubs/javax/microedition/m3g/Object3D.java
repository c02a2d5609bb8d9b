// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * Base of all scene objects.
 */
public abstract class Object3D {
}
