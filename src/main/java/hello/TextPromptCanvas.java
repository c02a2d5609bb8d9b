package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Simple yes/no text prompt canvas with customizable text, image, and background color.
 */
public abstract class TextPromptCanvas extends Canvas {

    /** Split lines of the prompt body text. */
    private Vector lines = new Vector();
    /** Background color. */
    private int color;
    /** Title text at the top. */
    private String title;
    /** Optional illustration image. */
    private Image image;

    /**
     * Creates a prompt canvas with the given text and optional image.
     */
    public TextPromptCanvas(String title, String body, int color, String imagePath) {
        // A missing or unloadable image is ignored. image stays null and the layout leaves room
        // for text only.
        init(title, body, color);
        try {
            this.image = Image.createImage(imagePath);
        } catch (Exception e) {
        }
    }

    /**
     * Splits the body into lines at '+' and enters full-screen mode.
     */
    private final void init(String title, String body, int color) {
        this.color = color;
        this.title = title;
        setFullScreenMode(true);
        // '+' separates body lines.
        this.lines = MathUtils.split(body, "+");
    }

    /**
     * Renders the prompt text, image, and yes/no labels.
     */
    public final void paint(Graphics g) {
        g.setColor(this.color);
        g.fillRect(0, 0, getWidth(), getHeight());
        TextRenderer.draw(g, this.title, (getWidth() / 2), 0, Graphics.HCENTER | Graphics.TOP, 0);
        int lineHeight = Midlet.font.getHeight();
        // Centers text plus image vertically. Example: height 320, 4 lines of 20 and a 60 px image
        // give startY = (320 - 80 - 60) / 2 = 90.
        int startY = (((getHeight() - (lineHeight * this.lines.size())) - (this.image != null ? this.image.getHeight() : 0)) / 2);
        int y = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            y = i * lineHeight + startY;
            TextRenderer.draw(g, (String) this.lines.elementAt(i), (getWidth() / 2), y, Graphics.HCENTER | Graphics.TOP, TextRenderer.textColor);
        }
        if (this.image != null) {
            // Placed one line below the last text line. With no lines, y stays 0.
            g.drawImage(this.image, getWidth() / 2, y + lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
        TextRenderer.draw(
                g,
                Midlet.texts.get(TextKeys.language, "ID_YES"),
                UiUtils.softKeyMarginX, getHeight() - UiUtils.softKeyMarginY, Graphics.LEFT | Graphics.BOTTOM, 0);
        TextRenderer.draw(
                g,
                Midlet.texts.get(TextKeys.language, "ID_NO"),
                (getWidth() - UiUtils.softKeyMarginX),
                getHeight() - UiUtils.softKeyMarginY, Graphics.RIGHT | Graphics.BOTTOM, 0);
    }

    /**
     * Handles touch for yes (left) and no (right).
     */
    protected final void pointerPressed(int x, int y) {
        // Left quarter means yes and right quarter means no; touches in the middle half are
        // ignored.
        int quarterWidth = getWidth() / 4;
        if (x < quarterWidth) {
            onYes();
        } else if (x > 3 * quarterWidth) {
            onNo();
        }
    }

    /**
     * Handles the soft keys for yes/no.
     */
    protected final void keyReleased(int keyCode) {
        // Acts on key release, not press.
        if (Midlet.leftSoftKey == keyCode) {
            onYes();
        } else if (Midlet.rightSoftKey == keyCode) {
            onNo();
        }
    }

    /**
     * Called when the user confirms yes.
     */
    public abstract void onYes();

    /**
     * Called when the user confirms no.
     */
    public abstract void onNo();
}
