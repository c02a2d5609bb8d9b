package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Landing phase of a jump: slides the jumper down the slope until it slows down, then shows the result.
 */
public final class JumpFlight implements GameScreen {

    /** Landing flag from the flight phase; selects the animation and the slope friction. */
    private boolean grounded;
    /** Velocity on x-axis. */
    private float velocityX = 0.0f;
    /** Velocity on y-axis. */
    private float velocityY = 0.0f;
    /** Position on x-axis. */
    private float posX = 0.0f;
    /** Position on y-axis. */
    private float posY = 0.0f;
    /** Output buffers of the slope projection. */
    private float[] pathX = new float[3];
    private float[] pathY = new float[3];
    /** Slope direction components. */
    private float accelX = 0.0f;
    private float accelY = 0.0f;
    /** Landing type. */
    private int state = 0;
    /** Whether the jump set a new best result. */
    private boolean newBest = false;
    /** Time when the telemark animation started. */
    private long startTime = 0L;
    /** Set once two seconds have passed since startTime. */
    private boolean finished = false;

    /**
     * Creates the landing phase with the given initial state.
     */
    public JumpFlight(float posX, float posY, float velX, float velY,
            boolean grounded, boolean cleared, int state) {
        this.posX = posX;
        this.posY = posY;
        this.velocityX = velX;
        this.velocityY = velY;
        this.state = state;
        this.grounded = grounded;
        this.finished = false;
    }

    /**
     * Sets up the camera and picks the landing animation.
     */
    public final void start() {
        // Wide 120° view in side mode (1) for the run-out.
        CameraController.setFov(120.0f);
        CameraController.setMode(1);
        this.newBest = false;
        FlashParticles.enabled = true;
        // Grounded landings never set startTime. It stays 0, so `finished` is set on the first
        // update.
        if (this.grounded) {
            Midlet.getGame().scene.getJumper().playAnimation(3);
            return;
        }
        // State 2 plays animation 6 and starts the two-second timer; any other state plays
        // animation 7.
        if (this.state == 2) {
            Midlet.getGame().scene.getJumper().playAnimation(6);
            this.startTime = System.currentTimeMillis();
        } else {
            Midlet.getGame().scene.getJumper().playAnimation(7);
        }
    }

    /**
     * Advances the landing each frame and ends the telemark animation after two seconds.
     */
    public final void update(float dt) {
        advance(dt, this.grounded);
        // Runs once: state then drops to 1, so animation 4 is not restarted.
        if (this.state == 2) {
            if (System.currentTimeMillis() - this.startTime > 2000L) {
                this.state = 1;
                Midlet.getGame().scene.getJumper().playAnimation(4);
            }
        }
        if (System.currentTimeMillis() - this.startTime > 2000L
                && !this.finished) {
            this.finished = true;
        }
    }

    /**
     * Renders the soft buttons overlay.
     */
    public final void paint(Graphics g) {
        if (!Midlet.getGame().isPaused()) {
            UiUtils.drawSoftKeys(
                    g,
                    JumpRound.isPlayerControlled() ? null : Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
                    Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
        }
    }

    /**
     * Forwards the left soft key to the canvas.
     */
    public final void onKeyPress(int keyCode) {
        if (keyCode == Midlet.leftSoftKey) {
            Midlet.canvas.softKeyPressed();
        }
    }

    /** Unused tick callback. */
    public final void onTick(int chargeTime) {
    }

    /** Unused action callback. */
    public final void onAction(int keyCode) {
    }

    /**
     * Moves the jumper with the friction for the landing type; once it has slowed down, records the result and
     * shows the result screen.
     */
    private final void advance(float dt, boolean grounded) {
        // In integrate this term is subtracted along the slope direction, so 6 slows a grounded
        // jumper harder than 5.
        float gravity = 5.0f;
        if (grounded) {
            gravity = 6.0f;
        }
        integrate(dt, gravity, false);
        // Below 0.5 horizontal speed the jump counts as stopped. This check runs on every frame
        // that stays under the threshold.
        if (this.velocityX < 0.5f) {
            Midlet.getGame().scene.getJumper().playAnimation(5);
            // Place is 1-based.
            JumpRound.place = 1 + Midlet.getGame().round.getJumperIndex();
            // The best result is only updated outside mode 1, outside training, for
            // player-controlled jumps that were not grounded.
            if (Midlet.getGame().competition.config.gameType != 1
                    && GameMode.current != 1
                    && JumpRound.isPlayerControlled()
                    && !grounded) {
                this.newBest = BestResultsState.updateBest(
                        Hill.current.id,
                        JumpRound.distance, Session.name);
            }
            Midlet.getGame().setState(
                    new ResultState(this.newBest));
            Midlet.getGame().round.next();
        }
    }

    /**
     * Moves the jumper along the slope for one frame and shares the new position.
     */
    private final void integrate(float dt, float gravity, boolean hasLanded) {
        // accelX/accelY start at 0, so the jumper coasts on velocity alone until projectOnSlope
        // first reports the ramp.
        float accelDiag = 9.81f * this.accelY;
        float dax = (this.accelX * accelDiag) - (this.accelX * gravity);
        float day = ((-this.accelY) * accelDiag)
                + (this.accelY * gravity);
        float newX = this.posX + (this.velocityX * dt)
                + ((((dax * dt) * dt) / 2.0f));
        float newY = this.posY + (this.velocityY * dt)
                + ((((day * dt) * dt) / 2.0f));
        this.velocityX += dax * dt;
        this.velocityY += day * dt;
        float speed = (float) Math.sqrt(
                (this.velocityX * this.velocityX)
                + (this.velocityY * this.velocityY));
        // Pre-step position. The model is placed here and aimed at the new point, one frame behind
        // posX/posY.
        float lastX = this.posX;
        float lastY = this.posY;
        boolean onRamp = Hill.projectOnSlope(
                this.pathX,
                this.pathY,
                newX, newY, hasLanded);
        // On the ramp, posY snaps to the projected height and the slope direction is refreshed
        // from the projection.
        if (onRamp) {
            this.posY = this.pathX[1];
            this.accelX = this.pathY[1];
            this.accelY = this.pathY[0];
        } else {
            this.posY = newY;
        }
        this.posX = newX;
        Midlet.getGame().scene.getJumper().alignToPath(lastX, lastY, this.posX,
                this.posY);
        Midlet.getGame().scene.getJumper().setPosition(lastX, lastY, false);
        BluetoothLink bluetoothLink = Midlet.getInstance().getBluetoothLink();
        // Same gating as in flight: no broadcast or recording while a replay plays.
        if (bluetoothLink != null
                && !Midlet.getGame().round.isReplay()) {
            bluetoothLink.send(new JumpEvent(
                    lastX, lastY, this.posX, this.posY, Midlet.getGame().scene.getJumper().getOrientation()));
        }
        if (JumpRound.isPlayerControlled()
                && !Midlet.getGame().round.isReplay()) {
            GameData.currentGame.jumps.addElement(
                    new JumpEvent(lastX, lastY, this.posX, this.posY, Midlet.getGame().scene.getJumper().getOrientation()));
        }
    }
}
