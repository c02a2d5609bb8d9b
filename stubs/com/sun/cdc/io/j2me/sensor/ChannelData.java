// Stand-in for a JSR-256 "sensor:" connection for MicroEmulator, whose Connector loads com.sun.cdc.io.j2me.<scheme>.Protocol.
package com.sun.cdc.io.j2me.sensor;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;

/**
 * One int value read from one channel.
 */
class ChannelData implements Data {

	private final ChannelInfo channel;
	private final int[] values;

	ChannelData(ChannelInfo channel, int value) {
		this.channel = channel;
		this.values = new int[] { value };
	}

	public ChannelInfo getChannelInfo() {
		return channel;
	}

	public int[] getIntValues() {
		return values;
	}
}
