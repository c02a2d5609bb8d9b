package hello;

import java.util.Vector;

/**
 * A panel of text lines; back returns to the parent screen.
 */
public class Menu extends ListScreen {

	private ListScreen parent = null;

	public Menu(boolean selectable) {
		this.selectable = selectable;
		showTitle(false);
	}

	public Menu(boolean selectable, ListScreen parent) {
		this(selectable);
		this.parent = parent;
	}

	public void addLine(String text) {
		addItem(text, 0);
	}

	/** Adds one line for each piece of text between separators. */
	public void addLine(String text, String separator) {
		Vector lines = MathUtils.split(text, separator);
		for (int i = 0; i < lines.size(); i++) {
			addLine((String) lines.elementAt(i));
		}
	}

	/** Places the menu in the list area of the screen. */
	public void layout() {
		areaX = UiUtils.listX;
		areaY = UiUtils.listY;
		areaWidth = UiUtils.listWidth;
		areaHeight = UiUtils.listHeight + UiUtils.panelHeight;
	}

	protected void onRightSoftKey() {
		if (parent != null) {
			Midlet.getInstance().getScreenManager().show(parent);
		}
	}
}
