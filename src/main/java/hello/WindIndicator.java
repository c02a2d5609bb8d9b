/*
 * Draws one of eight wind arrow images with a speed label. The arrow swings ±30 degrees around the
 * base direction, one full swing every 4π, about 12.6 s.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class WindIndicator {

	int x = 0;
	int angle = 0;
	int speed = 3;
	int screenX = HudLayout.windX;
	int screenY = HudLayout.windY;
	private float time = 0;
	private boolean visible = true;

	public WindIndicator(final int degree, final int speed) {
		x = degree;
		this.speed = speed;
	}

	public final void update(final float dt) {
		time += dt * 0.5f;

		// For example, x=350 at time 0 gives 350 + 30 = 380, which the wrap turns into 20; draw
		// then picks image 0.
		angle = x + (int)(30 * Math.cos(time));

		angle %= 360;
		if (angle < 0) {
			angle += 360;
		}
	}

	public final void draw(final Graphics g) {
		if (!visible)
			return;

		int wrapped = Math.abs(angle % 360);
		// angle is already in 0 to 359, so the index runs from 0 to 7; for example, 130 degrees
		// selects image 2.
		final int i = wrapped / 45;

		g.drawImage(GameCanvas.windImages[i], screenX, screenY, Graphics.HCENTER | Graphics.BOTTOM);

		// tekst predkosci
		TextRenderer.drawString(g, Midlet.font.encode(speed + " M/S"), screenX, screenY, Graphics.HCENTER
				| Graphics.TOP, 0);
	}
}
