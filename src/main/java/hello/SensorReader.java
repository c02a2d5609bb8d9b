package hello;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

/**
 * Reads an acceleration sensor through the sensor API. The x and y channel values are scaled into
 * GameSession.tiltX and tiltY.
 */
public final class SensorReader implements Runnable, DataListener {

	private int[] channelValues = new int[3];
	private String[] channelNames = new String[3];
	private SensorConnection connection;
	private String url;

	/**
	 * Start the sensor, which is two-fold:
	 * 
	 * We need to probe it to know what data it will return.
	 * 
	 * We need to run the actual connection in its own thread.
	 */
	public final boolean start() {
		// Must run before the thread starts, because run opens the url chosen here. url stays null
		// when no three-channel acceleration sensor is found, and then nothing is opened.
		probeSensors();

		if (url != null) {
			new Thread(this).start();
		}
		// Always returns true, even if the sensor cannot be reached
		return true;
	}

	public final void startListening() {

		// Requires the connection opened by run. It stays null until run succeeds.
		connection.setDataListener(this, 1);
	}

	public final void stopListening() {
		connection.removeDataListener();
	}

	public final void run() {

		try {
			// A failure is only logged, and connection stays null.
			connection = (SensorConnection) Connector.open(url);
			// A buffer size of 1 delivers each sample in its own callback.
			connection.setDataListener(this, 1);

		} catch (IOException e) {
			System.out.println("Sensor opening failed!");
			e.printStackTrace();
		}
	}

	// Data available
	public final void dataReceived(SensorConnection connection, Data[] data, boolean isDataLost) {

		for (int i = 0; i < data.length; i++) {
			// Channels are matched by the names recorded during probing, and only the first int
			// value of each is kept. The z value is stored but does not feed the tilt.
			if (data[i].getChannelInfo().getName().compareTo(channelNames[0]) == 0) // x-axis
			{
				channelValues[0] = data[i].getIntValues()[0];
			} else if (data[i].getChannelInfo().getName().compareTo(channelNames[1]) == 0) // y-axis
			{
				channelValues[1] = data[i].getIntValues()[0];
			} else if (data[i].getChannelInfo().getName().compareTo(channelNames[2]) == 0) // z-axis
			{
				channelValues[2] = data[i].getIntValues()[0];
			}
		}
		// Raw value times scale. For example, raw 981 with a channel scale of -2 gives 9.81.
		GameSession.tiltX = channelValues[0] * GameSession.sensorScale; // x-axis
		GameSession.tiltY = channelValues[1] * GameSession.sensorScale; // y-axis
	}

	/**
	 * Connect to the sensor, and figure out what it supports.
	 */
	private final void probeSensors() {
		// Locate sensors that provide acceleration data
		SensorInfo[] sensorsAcceleration = SensorManager.findSensors("acceleration", "user");

		// Go through the found sensors; the last three-channel one's URL is kept
		int length = sensorsAcceleration.length;
		for (int i = 0; i < length; i++) {
			SensorInfo sensorInfo = sensorsAcceleration[i];

			System.out.println("getDescription: " + sensorInfo.getDescription());
			System.out.println("isAvailable: " + sensorInfo.isAvailable());
			System.out.println("isAvailabilityPushSupported: " + sensorInfo.isAvailabilityPushSupported());
			System.out.println("isConditionPushSupported: " + sensorInfo.isConditionPushSupported());

			System.out.println("getConnectionType: " + sensorInfo.getConnectionType());
			System.out.println("getContextType: " + sensorInfo.getContextType());
			System.out.println("getMaxBufferSize: " + sensorInfo.getMaxBufferSize());
			System.out.println("getModel: " + sensorInfo.getModel());
			System.out.println("getQuantity: " + sensorInfo.getQuantity());

			System.out.println("getUrl: " + sensorInfo.getUrl());

			System.out.println("Properties:");
			String[] propertyNames = sensorInfo.getPropertyNames();
			for (int j = 0; j < propertyNames.length; j++) {
				System.out.println("  " + propertyNames[j] + ": "
						+ sensorInfo.getProperty(propertyNames[j]));
			}

			ChannelInfo[] channels = sensorInfo.getChannelInfos();

			// Only three-channel sensors fill channelNames. Slots 0, 1 and 2 follow channel order
			// and are read as x, y and z.
			if (channels.length != 3) {
				System.out.println("Should support 3 channels but reports " + channels.length);
				continue;
			}
			url = sensorInfo.getUrl();

			System.out.println("Channels:");
			for (int j = 0; j < channels.length; j++) {
				ChannelInfo channelInfo = channels[j];
				channelNames[j] = channelInfo.getName();
				System.out.println("  getName: " + channelNames[j]);

				// The data type is only logged. dataReceived always reads getIntValues.
				switch (channelInfo.getDataType()) {
				case ChannelInfo.TYPE_OBJECT: {
					System.out.println("  Data type: TYPE_OBJECT");
					System.out.println("Should be TYPE_INT");
					break;
				}
				case ChannelInfo.TYPE_DOUBLE: {
					System.out.println("  Data type: TYPE_DOUBLE");
					System.out.println("Should be TYPE_INT");
					break;
				}
				case ChannelInfo.TYPE_INT: {
					System.out.println("  Data type: TYPE_INT");
					break;
				}
				default:
					break;
				}
				System.out.println("  getScale: " + channelInfo.getScale());

				// Turn the channel's decimal scale into a multiplier
				int scale = channelInfo.getScale();
				// Reset for every channel, so the last channel's scale applies to all axes.
				GameSession.sensorScale = 1;
				if (scale < 0) {
					scale = scale * -1;
					for (int k = 0; k < scale; k++) {
						GameSession.sensorScale /= 10;
					}
				} // e.g. -1: 1/10^1 = 0,1, -2: 1/10^2=0,01
				else if (scale > 0) {
					for (int k = 0; k < scale; k++) {
						GameSession.sensorScale *= 10;
					}
				} // e.g. 1: 1*10^1=10

				System.out.println("  getUnit: " + channelInfo.getUnit().toString());
				System.out.println("  getAccuracy: " + channelInfo.getAccuracy());

				MeasurementRange[] ranges = channelInfo.getMeasurementRanges();
				System.out.println("  Measurement range:");
				for (int k = 0; k < ranges.length; k++) {
					MeasurementRange range = ranges[k];

					System.out.println("    getSmallestValue:" + range.getSmallestValue());
					System.out.println("    getLargestValue: " + range.getLargestValue());
					System.out.println("    getResolution: " + range.getResolution());

					if (j == 0) {
						// x-axis [m/s/s]
						range.getSmallestValue();
						range.getLargestValue();
					} else if (j == 1) {
						// y-axis [m/s/s]
						range.getSmallestValue();
						range.getLargestValue();
					}

				}
			}
		}
	}
}
