package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Side panel of the player choice: the three jumpers' images, the chosen one framed, a locked one
 * with the lock.
 */
public final class PlayerPanel extends Panel {

	private int selected;

	public PlayerPanel(int selected) {
		this.selected = selected;
	}

	/** -1 marks no jumper (the one under the cursor is locked). */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void draw(Graphics g, int x, int y, int w, int h, int justify) {
		super.draw(g, x, y, w, h, justify);
		int top = y + UiUtils.lineHeight + 2;
		for (int i = 0; i < 3; i++) {
			int cx = x + w * (2 * i + 1) / 6;
			if (GameCanvas.jumperImages[i] != null) {
				g.drawImage(GameCanvas.jumperImages[i], cx, top, Graphics.TOP | Graphics.HCENTER);
			}
			if (!BestResultsState.jumperUnlocked[i] && GameCanvas.lockImage != null) {
				g.drawImage(GameCanvas.lockImage, cx, top, Graphics.TOP | Graphics.HCENTER);
			}
			if (i == selected) {
				g.setColor(UiUtils.frameColor);
				g.drawRect(cx - w / 6 + 2, top - 1, w / 3 - 4, y + h - top - 1);
			}
		}
	}
}
