package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A menu screen: columns of elements drawn in rows, a selected row, a title, soft keys and an
 * optional side panel.
 */
public abstract class ListScreen {

	/** The columns (WeightedOption); row i is element i of each. */
	public Vector items = new Vector();
	public int selected = 0;
	public boolean wrapAround = false;
	public boolean scrollEnabled = true;
	/** Whether the selected row is highlighted and moved. */
	protected boolean selectable = true;
	protected boolean framed = false;
	protected boolean titleShown = true;
	protected String title = null;
	protected String leftSoftKey = null;
	protected String rightSoftKey = null;
	protected int areaX = UiUtils.listX;
	protected int areaY = UiUtils.listY;
	protected int areaWidth = UiUtils.listWidth;
	protected int areaHeight = UiUtils.listHeight;
	protected Panel panel = null;
	protected Canvas canvas = Midlet.canvas;
	private int firstVisible = 0;

	/** Adds a text line to column 0; the device font draws every line in one colour. */
	public void addItem(String text, int colour) {
		addItem(new TextItem(text), 0);
	}

	public void addItem(VisualElement element, int column) {
		getItem(column).items.addElement(element);
	}

	/** Returns a column, creating the columns up to it. */
	public WeightedOption getItem(int column) {
		while (items.size() <= column) {
			items.addElement(new WeightedOption(1.0f, 1));
		}
		return (WeightedOption) items.elementAt(column);
	}

	public void clearItems() {
		for (int i = 0; i < items.size(); i++) {
			getItem(i).items.removeAllElements();
		}
		selected = 0;
		firstVisible = 0;
	}

	public int getCount() {
		return getItem(0).items.size();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showTitle(boolean shown) {
		titleShown = shown;
	}

	public void setSoftKeys(String left, String right) {
		leftSoftKey = left;
		rightSoftKey = right;
	}

	public void setScrollable(boolean scrollable) {
		scrollEnabled = scrollable;
	}

	public void setWrapAround(boolean wrap) {
		wrapAround = wrap;
	}

	public void setCentered(boolean centered) {
		getItem(0).style = centered ? 1 : 0;
	}

	/** Sets the soft key labels again when the screen is shown. */
	protected void refreshButtons() {
	}

	protected void onShow() {
		refreshButtons();
	}

	protected void onLeftSoftKey() {
	}

	protected void onRightSoftKey() {
	}

	public void onAction(int action) {
	}

	public final void keyPressed(int key) {
		if (key == Midlet.leftSoftKey) {
			onLeftSoftKey();
		} else if (key == Midlet.rightSoftKey) {
			onRightSoftKey();
		} else {
			handleKey(key);
		}
	}

	/** Up and down move the selection; fire acts as the left soft key. */
	protected void handleKey(int key) {
		switch (canvas.getGameAction(key)) {
		case Canvas.UP:
			move(-1);
			break;
		case Canvas.DOWN:
			move(1);
			break;
		case Canvas.FIRE:
			onLeftSoftKey();
			break;
		}
	}

	private void move(int step) {
		int count = getCount();
		if (!selectable || count == 0) {
			return;
		}
		selected += step;
		if (selected < 0) {
			selected = wrapAround ? count - 1 : 0;
		} else if (selected >= count) {
			selected = wrapAround ? 0 : count - 1;
		}
	}

	public void paint(Graphics g) {
		int lineHeight = UiUtils.lineHeight;
		UiUtils.drawFrame(g, areaX, areaY, areaWidth, areaHeight);
		int y = areaY + 2;
		if (titleShown && title != null) {
			TextRenderer.draw(g, title, areaX + areaWidth / 2, y, Graphics.TOP | Graphics.HCENTER, TextRenderer.menuFont);
			y += lineHeight;
		}
		int rows = Math.max(1, (areaY + areaHeight - y) / lineHeight);
		if (!scrollEnabled) {
			firstVisible = 0;
		} else if (selected < firstVisible) {
			firstVisible = selected;
		} else if (selected >= firstVisible + rows) {
			firstVisible = selected - rows + 1;
		}
		for (int row = firstVisible; row < getCount() && row < firstVisible + rows; row++) {
			if (selectable && row == selected) {
				g.setColor(UiUtils.highlightColor);
				g.fillRect(areaX + 1, y, areaWidth - 2, lineHeight);
			}
			int x = areaX + 2;
			for (int c = 0; c < items.size(); c++) {
				WeightedOption column = getItem(c);
				int w = (int) ((areaWidth - 4) * column.weight);
				if (row < column.items.size()) {
					VisualElement element = (VisualElement) column.items.elementAt(row);
					if (element.isVisible()) {
						element.draw(g, x, y, w, lineHeight, column.style);
					}
				}
				x += w;
			}
			y += lineHeight;
		}
		if (panel != null) {
			panel.paint(g);
		}
		UiUtils.drawSoftKeys(g, leftSoftKey, rightSoftKey);
	}
}
