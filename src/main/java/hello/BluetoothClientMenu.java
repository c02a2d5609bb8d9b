package hello;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

/**
 * Bluetooth service discovery menu.
 */
public final class BluetoothClientMenu extends ListScreen implements GameCallback {

    /** List of discovered device service records. */
    Vector foundDevices;
    /** Whether service discovery is in progress. */
    boolean searching = false;

    /**
     * Starts service discovery and shows a searching label.
     */
    public BluetoothClientMenu() {
        addItem(Midlet.texts.get(TextKeys.language,
                "BLUETOOTH_SEARCHING_CLIENTS"), TextRenderer.textColor);
        setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"), null);
        showTitle(true);
        setTitle(Midlet.texts.get(TextKeys.language,
                "BLUETOOTH_MODE_SERVER"));
        // Replaces any existing link. The UUID string identifies the game's service and must match
        // on both sides.
        Midlet.getInstance().setBluetoothLink(
                new BluetoothLink("7B801165D7A711DB9705005056C00008", true));
        Midlet.getInstance().getBluetoothLink().startDiscovery(this);
        this.searching = true;
    }

    public final void onPointer(int x, int y) {
    }

    public final void onNumber(int n) {
    }

    /**
     * Callback when service discovery returns the found devices.
     */
    public final void onDevicesFound(Vector v) {
        ServiceRecord sr;
        this.foundDevices = v;
        this.searching = false;
        clearItems();
        // One list item per record, so row i is record i. If the friendly-name lookup throws, the
        // row shows the device's address.
        for (int i = 0; i < v.size(); i++) {
            sr = (ServiceRecord) v.elementAt(i);
            RemoteDevice remoteDevice = sr.getHostDevice();
            try {
                this.addItem(
                        remoteDevice.getFriendlyName(true), TextRenderer.textColor);
            } catch (IOException e) {
                this.addItem(remoteDevice.getBluetoothAddress(), TextRenderer.textColor);
            }
        }
        // With nothing found, the right soft key becomes "repeat", which onRightSoftKey turns into
        // a new discovery.
        if (v.size() == 0) {
            addItem(
                    Midlet.texts.get(TextKeys.language,
                            "BLUETOOTH_NO_CLIENTS"), TextRenderer.textColor);
            setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"),
                    Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_REPEAT"));
            return;
        }
        setSoftKeys(Midlet.texts.get(TextKeys.language,
                "SOFT_BUTTON_BACK"),
                Midlet.texts.get(TextKeys.language,
                        "SOFT_BUTTON_SELECT"));
    }

    /**
     * Shows that Bluetooth is unavailable.
     */
    public final void onDiscoveryFailed(int errorCode) {
        // Nothing was found, so REPEAT searches again.
        this.foundDevices = new Vector();
        this.searching = false;
        clearItems();
        addItem(
                Midlet.texts.get(TextKeys.language,
                        "BLUETOOTH_UNAVAILABLE_SERVER"), TextRenderer.textColor);
        setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"),
                Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_REPEAT"));
    }

    /**
     * Sets the found game views and proceeds.
     */
    public final void onItemsChanged(GameView[] items) {
        // The discovered views are stored before proceed() runs.
        Midlet.getInstance().gameViews = items;
        Midlet.getInstance().proceed();
    }

    /**
     * Stops discovery, drops the Bluetooth link and goes back to the Bluetooth mode menu.
     */
    protected final void onLeftSoftKey() {
        // Stop the link before dropping it, so discovery or connection ends with the screen.
        Midlet.getInstance().getBluetoothLink().stop();
        Midlet.getInstance().setBluetoothLink(null);
        Midlet.getInstance().getScreenManager().show(new BluetoothModeMenu());
    }

    /**
     * Restarts discovery when nothing was found, otherwise connects to the selected device.
     */
    protected final void onRightSoftKey() {
        // Ignored while a search is still marked as running.
        if (!this.searching) {
            if (this.foundDevices.size() == 0) {
                clearItems();
                setSoftKeys(Midlet.texts.get(TextKeys.language,
                        "SOFT_BUTTON_BACK"), null);
                addItem(
                        Midlet.texts.get(TextKeys.language,
                                "BLUETOOTH_SEARCHING_CLIENTS"), TextRenderer.textColor);
                Midlet.getInstance().getBluetoothLink().startDiscovery(this);
                return;
            }
            // Marks this side as the client before connecting.
            Globals.bluetoothClient = true;
            ServiceRecord serviceRecord =
                    (ServiceRecord) this.foundDevices.elementAt(selected);
            // connect takes a Vector, so the list is cut down to the chosen record. selected is
            // the highlighted list row.
            this.foundDevices.removeAllElements();
            this.foundDevices.addElement(serviceRecord);
            Midlet.getInstance().getBluetoothLink().connect(this.foundDevices, this);
        }
    }
}
