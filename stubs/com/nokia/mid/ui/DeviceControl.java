// Stand-in for Nokia UI API DeviceControl: only the member this game calls; does nothing.
package com.nokia.mid.ui;

/**
 * Device lights control.
 */
public class DeviceControl {

	/**
	 * Does nothing.
	 */
	public static void setLights(int num, int level) {
	}
}
