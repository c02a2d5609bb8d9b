/*
 * Lets the player pick a Bluetooth side. The first row opens the search menu. The second row
 * advertises the game's service and waits. When the other device connects, the link calls
 * onItemsChanged, which hands the game views to the midlet and moves on.
 */
package hello;

/**
 * Bluetooth play: search for the other device, or advertise the game and wait for it.
 */
public final class BluetoothModeMenu extends ListScreen implements GameCallback {

	public BluetoothModeMenu() {
		setTitle(Midlet.texts.get(TextKeys.language, "GAME_TYPE_BLUETOOTH"));
		addItem(Midlet.texts.get(TextKeys.language, "BLUETOOTH_MODE_SERVER"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.language, "BLUETOOTH_MODE_CLIENT"), TextRenderer.menuFont);
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	protected void onLeftSoftKey() {
		if (selected == 0) {
			Midlet.getInstance().getScreenManager().show(new BluetoothClientMenu());
		} else if (Midlet.getInstance().getBluetoothLink() == null) {
			// This runs only while no link exists, so pressing again while waiting starts no
			// second listener. The left soft key is also removed below.
			Globals.bluetoothClient = false;
			clearItems();
			addItem(Midlet.texts.get(TextKeys.language, "BLUETOOTH_WAITING"), TextRenderer.textColor);
			setSoftKeys(null, Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
			BluetoothLink link = new BluetoothLink("7B801165D7A711DB9705005056C00008", false);
			Midlet.getInstance().setBluetoothLink(link);
			link.listen(this);
		}
	}

	protected void onRightSoftKey() {
		Midlet.getInstance().setBluetoothLink(null);
		Midlet.getInstance().getScreenManager().show(new GameMode());
	}

	/** The other device connected. */
	public void onItemsChanged(GameView[] views) {
		Midlet.getInstance().gameViews = views;
		Midlet.getInstance().proceed();
	}
}
