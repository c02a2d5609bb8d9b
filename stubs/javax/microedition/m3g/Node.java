// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * A scene object that can be rendered.
 */
public abstract class Node extends Transformable {
}
