/*
 * Runs the game as a full-screen canvas. A background thread steps the screen manager and the game
 * engine, then paints synchronously, about every 50 ms. Each frame is painted as the 3D scene with
 * a footer, then a logo header, then the screen manager's UI on top. Key and pointer input is
 * forwarded to the screen manager, with key state recorded in Midlet and key presses also passed
 * to GameSession. Static fields hold the images that loadImages reads once and that other classes
 * draw from. Construction calls init, which publishes the instance and the screen size before
 * Midlet.onCanvasReady runs.
 */
package hello;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;

public final class GameCanvas extends Canvas {

	/**
	 * Set both by create and by init, so it already refers to the new canvas while its constructor
	 * is still running.
	 */
	public static GameCanvas instance = null;
	private boolean hasDeviceControl = false;
	private Thread loopThread = null;
	private volatile boolean running = false;
    /**
     * Sleep per loop iteration in milliseconds. Update and paint time come on top, so frames are
     * at least this far apart.
     */
    private int frameDelay;

	public static int tileWidth = 0;
	public static int tileHeight = 0;
	public static int smallTileWidth = 0;
	public static int smallTileHeight = 0;

	public static Image[] windowBackgrounds = new Image[9];
	public static Image[] windowBackgroundsSmall = new Image[9];

	public static Image logoBackground = null;
	public static Image footerBackground = null;

	public static Image[] frameImages = new Image[2];

	public static Image[] jumperImages = new Image[3];

	public static Image[] windImages = new Image[8];

	public static Image scrollDownImage = null;
	public static Image scrollUpImage = null;
	public static Image scrollLeftImage = null;
	public static Image scrollRightImage = null;

	public static Image optionsArrowsImage = null;

	/**
	 * loadImages points all thirteen entries at one shared Image2D.
	 */
	public static Image2D[] backgroundImages = new Image2D[13];

	public static Image yellowDotImage = null;
	public static Image greenDotImage = null;

	public static Image lockImage = null;

	public static Image flagLockImage = null;
	/**
	 * loadImages fills indices 0 to 16 only, so index 17 stays null.
	 */
	public static Image[] flagImages = new Image[18];

	public static Image bottomBeltImage = null;
	public static Image bottomBeltSmallImage = null;

	public static Image topBeltImage = null;

	public static Image topBeltSmallImage = null;

	public static Image timeBeltImage = null;

	public GameCanvas() {
		try {
			// The Nokia class is probed by name, so updateFrame only calls setLights where that
			// class exists.
			Class.forName("com.nokia.mid.ui.DeviceControl");
			hasDeviceControl = true;
		} catch (ClassNotFoundException e) {
			// Nokia DeviceControl is not available
		}

		this.setFullScreenMode(true);
        
		frameDelay = 50;

		this.init();
		CameraController.setMode(8);
	}

	public static final GameCanvas getInstance() {
		return instance;
	}

	public static final void create() {
		instance = new GameCanvas();
	}

	/**
	 * Needs a live instance; after it runs getInstance returns null, so a second call throws.
	 */
	public static final void destroy() {
		GameCanvas.getInstance().stopLoop();
		instance = null;
	}

    public final void startLoop() {
        loopThread = (new Thread() {
            private long lastFrameTime;
            private final GameCanvas canvas;
            {
                canvas = GameCanvas.this;
                lastFrameTime = System.currentTimeMillis();
            }

            public final void run() {
                // running is volatile, so a stopLoop from another thread is seen at the next
                // check.
                while (canvas.running) {
                    try {                      
                        Thread.sleep(canvas.frameDelay);
                        long currentTime = System.currentTimeMillis();
                        // Elapsed seconds since the previous frame, including the sleep. For
                        // example, frames at 1000 ms and 1070 ms give dt = 0.07.
                        float dt = (currentTime - lastFrameTime) / 1000F;                       
                        
                        lastFrameTime = currentTime;                       
                        
                        // The screen manager is updated before the game engine, within the same
                        // frame.
                        canvas.updateFrame(dt);
                        Midlet.getGame().update(dt); 

                        canvas.repaint();
                        // Blocks until paint has finished, so the next update never overlaps
                        // painting.
                        canvas.serviceRepaints();
                    } catch (Exception e) {
                        // Any exception from an update or a repaint ends the loop for good;
                        // startLoop must be called again to restart it.
                        canvas.running = false;
                    }                   
                }

            }
        });

        running = true;
        loopThread.start();
    }

	public final void stopLoop() {

		if (loopThread != null) {
			// Only clears the flag, so the thread still finishes its current iteration. loopThread
			// keeps its reference.
			running = false;
		}
	}

	protected final void pointerPressed(int x, int y) {
        Midlet.getInstance().getScreenManager().pointerPressed(x, y);
    }
    
    protected final void pointerReleased(int x, int y) {
        Midlet.getInstance().getScreenManager().pointerReleased(x, y);
    }

	public final void keyPressed(final int key) {
        // Key state is recorded from the game action before the screen manager and GameSession see
        // the raw key.
        Midlet.setKeyState(getGameAction(key), true);
        Midlet.getInstance().getScreenManager().keyPressed(key);
        GameSession.handleKey(key);
    }
    
    protected final void keyReleased(int key) {
        Midlet.setKeyState(getGameAction(key), false);
        Midlet.getInstance().getScreenManager().keyReleased(key);
    }

	private final void updateFrame(final float dt) {
		Midlet.getInstance().getScreenManager().update(dt);

		if (hasDeviceControl) {
			// Keep the display backlight on while the game runs
			DeviceControl.setLights(0, 100);
		}
	}

	private int width, height;

	protected final void paint(final Graphics g) {

		// Sizes are refreshed on every paint, so Midlet always holds the size of the current
		// canvas.
		Midlet.viewWidth = Midlet.screenWidth = getWidth();
		Midlet.viewHeight = Midlet.screenHeight = getHeight();
		
		this.drawScene3D(g);  

		if(logoBackground != null) { 
			g.drawImage(logoBackground, 0, 0, 0);

			// Fill the rest of a wider screen with the mirrored image
			if(logoBackground.getWidth() < Midlet.viewWidth) {
				// The mirrored copy starts at the right edge of the original. It fills screens up
				// to twice the image width; for example, a 240 px image covers 0 to 480.
				g.drawRegion(logoBackground, 0, 0, logoBackground.getWidth(), logoBackground.getHeight(), Sprite.TRANS_MIRROR, logoBackground.getWidth(), 0, 0);
			} 
		}

		Midlet.getInstance().getScreenManager().paint(g);
	}

	public final void init() {

		// Assigned before onCanvasReady, so code run from that callback can already reach
		// getInstance.
		GameCanvas.instance = this;

		this.width = getWidth();
		this.height = getHeight();

		Midlet.screenWidth = this.width;
		Midlet.screenHeight = this.height;

		Midlet.getInstance().onCanvasReady();
	}

	private final void drawScene3D(final Graphics g) {
		Graphics3D g3d = Graphics3D.getInstance();
		// The camera is set before the target is bound, and the scene renders through it.
		g3d.setCamera(CameraController.getCamera(), CameraController.getTransform());
		g3d.bindTarget(g, true, 0);
		// Render exceptions are swallowed so that releaseTarget still runs. The Graphics must be
		// released before the 2D drawing that follows on g.
		try {
			if (Midlet.getGame().scene != null) {
				Midlet.getGame().scene.render(g3d);
			}
		} catch (Exception e) {
		}
		g3d.releaseTarget();

		if (footerBackground != null) {
			// Anchored bottom-left at the canvas height, so the footer sits flush with the bottom
			// edge on any screen size.
			g.drawImage(footerBackground, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);

			if (footerBackground.getWidth() < Midlet.viewWidth) {
				g.drawRegion(footerBackground, 0, 0, footerBackground.getWidth(), footerBackground.getHeight(), Sprite.TRANS_MIRROR, footerBackground.getWidth(), getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			}
		}
	}

	/**
	 * Returns false at the first failing load. Images loaded before that point stay set, and later
	 * fields keep their earlier values. UiUtils.init runs only when every image has loaded.
	 */
	public static final boolean loadImages() {

		try {
 
			backgroundImages[0] = new Image2D(Image2D.RGB, Image.createImage("/background_1.png"));

			backgroundImages[1] = backgroundImages[0];
			backgroundImages[2] = backgroundImages[0];
			backgroundImages[3] = backgroundImages[0];
			backgroundImages[4] = backgroundImages[0];
			backgroundImages[5] = backgroundImages[0];
			backgroundImages[6] = backgroundImages[0];
			backgroundImages[7] = backgroundImages[0];
			backgroundImages[8] = backgroundImages[0];
			backgroundImages[9] = backgroundImages[0];
			backgroundImages[10] = backgroundImages[0];
			backgroundImages[11] = backgroundImages[0];
			backgroundImages[12] = backgroundImages[0];
	
			logoBackground = Image.createImage("/logoBackgroundEN.png"); 
			footerBackground = Image.createImage("/footerBackground.png"); 
	
			frameImages[0] = Image.createImage("/misc_frame_01.png");
			frameImages[1] = Image.createImage("/misc_frame_02.png");
	
			scrollUpImage = Image.createImage("/scrollUp.png");
			scrollDownImage = Image.createImage("/scrollDown.png");
	
			optionsArrowsImage = Image.createImage("/options_arrows.png");
	
			scrollLeftImage = Image.createImage("/scroll_left.png");
			scrollRightImage = Image.createImage("/scroll_right.png");
	
			{
				Image image = Image.createImage("/windowBackground.png");
				GameCanvas.windowBackgrounds = MathUtils.splitImage(image, 9, 1);
				// The strip is cut into nine equal tiles; for example, a 180 px wide strip gives
				// tileWidth 20.
				tileWidth = image.getWidth() / 9;
				tileHeight = image.getHeight();
			}
	
			{
				Image image = Image.createImage("/windowBackgroundSmall.png");
				GameCanvas.windowBackgroundsSmall = MathUtils.splitImage(image, 9, 1);
				smallTileWidth = image.getWidth() / 9;
				smallTileHeight = image.getHeight();
			}
	
			GameCanvas.jumperImages[0] = Image.createImage("/skoczek1.png");
			GameCanvas.jumperImages[1] = Image.createImage("/skoczek2.png");
			GameCanvas.jumperImages[2] = Image.createImage("/skoczek3.png");
	
			for (int i = 0; i < 8; i++) {
				// Files wind_1 to wind_8 fill indices 0 to 7, one per 45-degree sector read by
				// WindIndicator.draw.
				GameCanvas.windImages[i] = Image.createImage("/wind_" + (i + 1) + ".png");
			}
	
			GameCanvas.bottomBeltImage = Image.createImage("/bottom_belt.png");
			GameCanvas.bottomBeltSmallImage = Image.createImage("/bottom_belt_small.png");
	
			GameCanvas.topBeltImage = Image.createImage("/top_belt.png");
			GameCanvas.topBeltSmallImage = Image.createImage("/top_belt_small.png");
	
			GameCanvas.timeBeltImage = Image.createImage("/time_belt.png");
	
			GameCanvas.lockImage = Image.createImage("/lock.png");
	
			GameCanvas.flagImages[0] = Image.createImage("/countryFlagSZW.png");
			GameCanvas.flagImages[1] = Image.createImage("/countryFlagSUI.png");
			GameCanvas.flagImages[2] = Image.createImage("/countryFlagPOL.png");
			GameCanvas.flagImages[3] = Image.createImage("/countryFlagNOR.png");
			GameCanvas.flagImages[4] = Image.createImage("/countryFlagKOR.png");
			GameCanvas.flagImages[5] = Image.createImage("/countryFlagKAZ.png");
			GameCanvas.flagImages[6] = Image.createImage("/countryFlagJAP.png");
			GameCanvas.flagImages[7] = Image.createImage("/countryFlagITA.png");
			GameCanvas.flagImages[8] = Image.createImage("/countryFlagGER.png");
			GameCanvas.flagImages[9] = Image.createImage("/countryFlagFRA.png");
			GameCanvas.flagImages[10] = Image.createImage("/countryFlagFIN.png");
			GameCanvas.flagImages[11] = Image.createImage("/countryFlagEUR.png");
			GameCanvas.flagImages[12] = Image.createImage("/countryFlagEST.png");
			GameCanvas.flagImages[13] = Image.createImage("/countryFlagCZE.png");
			GameCanvas.flagImages[14] = Image.createImage("/countryFlagCAN.png");
			GameCanvas.flagImages[15] = Image.createImage("/countryFlagBLR.png");
			GameCanvas.flagImages[16] = Image.createImage("/countryFlagAUT.png");
	
			GameCanvas.yellowDotImage = Image.createImage("/yellow_dot.png");
			GameCanvas.greenDotImage = Image.createImage("/green_dot.png");
	
			GameCanvas.flagLockImage = Image.createImage("/flag_lock.png");
	
			UiUtils.init();
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * NEXT during a computer jump: runs the jump to its result at once.
	 */
	public final void softKeyPressed() {
		GameEngine game = Midlet.getGame();
		// The player's own jump is left alone; only a computer jump is fast-forwarded.
		if (JumpRound.isPlayerControlled()) {
			return;
		}
		GameState jump = game.state;
		// Steps at a fixed 0.05 s until the state object changes identity, capped at 5000 steps,
		// which is 250 simulated seconds.
		for (int i = 0; i < 5000 && game.state == jump; i++) {
			game.update(0.05f);
		}
	}

	/**
	 * The PAUSE / back key: opens the pause menu.
	 */
	public final void goBack() {
		Midlet.pauseMenu.open();
	}

	/**
	 * Continues the stored championship on its next hill.
	 */
	public final void continueGame(int mode) {
		Midlet.getGame().competition.resume(mode);
	}
}
