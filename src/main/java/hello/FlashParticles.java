/*
 * Keeps a fixed pool of alpha-blended sprites that flash at random points on triangles supplied
 * through addTrajectory. Each sprite lives about 100 ms before it is moved elsewhere. update
 * respawns each particle whose time ran out or that was never placed, and render draws the active
 * ones with a Graphics3D the caller has already bound. At least one trajectory must be added
 * before the first update, because respawn picks one with random.nextInt, which throws when the
 * bound is zero. enabled is static, so it switches every pool at once.
 */
package hello;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public final class FlashParticles {

	public static boolean enabled = true;

	// time in milliseconds
	private static long lifetime = 100;
	private static float spriteScale = 3f;

	/**
	 * Only read by the constructor, so changing it later does not resize the pool.
	 */
	int spriteCount = 30;
	Random random = new Random();
	Vector sprites = new Vector();
	Vector trajectories = new Vector();
	Image2D flashImage;
	Appearance appearance;
	/**
	 * Scratch transform reused for every particle in render, so no Transform is allocated per
	 * frame.
	 */
	private Transform transform = new Transform();

	/**
	 * Each trajectory is read as nine floats holding three x, y, z points p0, p1 and p2. The
	 * Vector keeps the array reference, so later edits to the array move future spawns.
	 */
	public final void addTrajectory(final float[] trajectory) {
		trajectories.addElement(trajectory);
	}

	public FlashParticles() {
		appearance = new Appearance();
		CompositingMode mode = new CompositingMode();
		mode.setBlending(CompositingMode.ALPHA);
		mode.setDepthTestEnable(false);
		appearance.setCompositingMode(mode);

		try {
			flashImage = new Image2D(Image2D.RGBA, Image.createImage("/flash.png"));
		} catch (Exception e) {
			// Ignore, worst case there's no image
		}

		// Declare visible particles and their data
		for (int i = 0; i < spriteCount; i++) {
			sprites.addElement(new Particle());
		}
	}

	private final void respawn(final Particle s) {
		// Decide which line we spawn this particle on
		int line = random.nextInt(trajectories.size());
		float[] l = (float[]) trajectories.elementAt(line);
		float ratio = random.nextFloat();
		float ratio3 = random.nextFloat();

		// Set this particle to the right position allong this line
		float x = l[3] + (l[3] - l[0]) * -ratio + (l[6] - l[0]) * ratio3;
		float y = l[4] + (l[4] - l[1]) * -ratio + (l[7] - l[1]) * ratio3;
		float z = l[5] + (l[5] - l[2]) * -ratio + (l[8] - l[2]) * ratio3;
		s.startTime = System.currentTimeMillis();
		s.duration = lifetime;
		((Transformable) s.sprite).setTranslation(x, y, z);
		((Transformable) s.sprite).setScale(spriteScale, spriteScale, spriteScale);
		s.active = true;
	}

	public final void update() {
		if (!enabled)
			return;

		// Respawn expired or inactive particles
		long currentTime = System.currentTimeMillis();
		for (int i = 0; i < sprites.size(); i++) {
			Particle sprite = ((Particle) sprites.elementAt(i));
			// Particles start inactive, so the first update places all of them.
			if (currentTime > sprite.startTime + sprite.duration || !sprite.active) {
				respawn(sprite);
			}
		}
	}

	public final void render(final Graphics3D g3d) {

		if (!enabled)
			return;

		// Draw sprites
		for (int i = 0; i < sprites.size(); i++) {
			Particle particle = (Particle) sprites.elementAt(i);
			if (particle.active) {
				((Transformable) particle.sprite).getCompositeTransform(transform);
				g3d.render(particle.sprite, transform);
			}
		}
	}

	private final class Particle {
		public Sprite3D sprite;
		public long startTime;
		public long duration;
		public boolean active = false;

		{
			// Runs when each Particle is built, so the constructor must set flashImage and
			// appearance before it creates the pool.
			sprite = new Sprite3D(true, flashImage, appearance);
		}
	}
}
