/*
 * Shows each entry of imagePaths centred on its matching entry of backgroundColors, so the two
 * arrays must have the same length. A timer advances step every 3 seconds and repaints. With the
 * single image here, it shows for about 3 s.
 */
package hello;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen2 extends Canvas {
	private int step = 0;
	private Timer timer;
	private Image splashImage;
	private String[] imagePaths = { "/128x128_developed.png" };

	private int[] backgroundColors = { 0xFFFFFF };

	public SplashScreen2() {
		setFullScreenMode(true);

		loadImage();

		timer = new Timer();
		timer.schedule(new TimerTask() {

			private Canvas canvas;
			{
				canvas = SplashScreen2.this;
			}

			public final void run() {
				// Runs on the timer thread; paint reads the new step on the next repaint.
				step++;
				canvas.repaint();
			}
		}, 3000, 3000);
	}

	protected final void paint(Graphics g) {
		// The handoff happens inside paint: the timer is cancelled, then the menu opens if
		// Midlet.skipSetup is set, otherwise the setup screen.
		if (step >= imagePaths.length) {
			timer.cancel();
			timer = null;

			if (Midlet.skipSetup) {
				Midlet.getInstance().startMenu();
				return;
			}

			Midlet.getInstance().startSetup();
			return;
		}

		g.setColor(backgroundColors[step]);
		g.fillRect(0, 0, getWidth(), getHeight());

		loadImage();

		g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	private final void loadImage() {
		try {
			// On failure splashImage keeps its previous value.
			splashImage = Image.createImage(imagePaths[step]);
		} catch (Exception e) {
		}
	}
}
