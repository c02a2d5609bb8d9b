// Stand-in for a JSR-256 "sensor:" connection for MicroEmulator, whose Connector loads com.sun.cdc.io.j2me.<scheme>.Protocol.
package com.sun.cdc.io.j2me.sensor;

import javax.microedition.sensor.AccelerationSensor;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;

/**
 * An open acceleration sensor. While a listener is set, a daemon thread reads
 * AccelerationSensor.x, y and z every 50 ms and hands them to it.
 */
class AccelerationConnection implements SensorConnection {

	private final SensorInfo info;
	private DataListener listener;
	private Thread feeder;

	AccelerationConnection(SensorInfo info) {
		this.info = info;
	}

	/**
	 * Start delivering to listener; bufferSize is ignored (one value per channel).
	 */
	public synchronized void setDataListener(DataListener listener, int bufferSize) {
		if (listener == null) {
			throw new NullPointerException();
		}
		this.listener = listener;
		if (feeder == null) {
			feeder = new Feeder();
			feeder.setDaemon(true);
			feeder.start();
		}
	}

	public synchronized void removeDataListener() {
		listener = null;
		feeder = null;
	}

	public SensorInfo getSensorInfo() {
		return info;
	}

	public void close() {
		removeDataListener();
	}

	/**
	 * The listener while thread is still the feeder, else null.
	 */
	private synchronized DataListener listenerFor(Thread thread) {
		return feeder == thread ? listener : null;
	}

	private class Feeder extends Thread {

		public void run() {
			ChannelInfo[] channels = info.getChannelInfos();
			while (true) {
				DataListener l = listenerFor(this);
				if (l == null) {
					return;
				}
				Data[] data = new Data[] {
						new ChannelData(channels[0], AccelerationSensor.x),
						new ChannelData(channels[1], AccelerationSensor.y),
						new ChannelData(channels[2], AccelerationSensor.z) };
				l.dataReceived(AccelerationConnection.this, data, false);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
