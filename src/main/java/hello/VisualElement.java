/*
 * Base for drawable elements with visible and enabled flags. Subclasses draw into the box tx, ty,
 * width, height using a justify value. enabled has no setter here; it can be changed only through
 * the protected field.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public abstract class VisualElement {
    protected boolean visible = true;
    protected boolean enabled = true;

    public VisualElement() {
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setVisible(boolean b) {
        this.visible = b;
    }

    public abstract void draw(final Graphics g, final int tx, final int ty, final int width, final int height, final int justify);
}
