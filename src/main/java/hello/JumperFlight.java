package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Flight phase of a jump: physics, balance control and landing detection.
 */
public final class JumperFlight implements GameScreen {

    /** The game, which is handed the landing phase. */
    GameEngine game = null;

    // --- Flight parameters ---
    private float angle = 0.0f;
    /**
     * Landing choice: -1 none yet, 1 after one fire press, 2 after a second. It is set to 0 at
     * touchdown if still -1. JumpFlight gets it as its state and gets `state == 0` as its grounded
     * flag.
     */
    private int state = -1;
    private float velocityX = 0.0f;
    private float velocityY = 0.0f;
    private float posX = 0.0f;
    private float posY = 0.0f;
    /**
     * Filled by Hill.findLanding. Entries 0 and 1 of pathX feed Hill.jumpDistance at touchdown.
     */
    private float[] pathX = new float[3];
    private float[] pathY = new float[3];
    private float power = 0.0f;
    private boolean human;
    /**
     * Rotation applied to the model on the previous frame. It is undone before the next one is
     * applied, so tilts never add up from frame to frame.
     */
    private float rotX = 0.0f;
    private float rotY = 0.0f;
    private float rotZ = 0.0f;

    /**
     * Creates a new JumperFlight with the given parameters.
     */
    public JumperFlight(GameEngine game, float power, float startX,
            float startY, boolean human) {
        this.posX = startX;
        this.posY = startY;
        this.power = power;
        this.game = game;
        this.human = human;
    }

    /**
     * Starts the flight with its initial velocity.
     */
    public final void start() {
        // A human jumper keeps state -1 (no landing chosen yet), or starts at 1 in training mode. A
        // computer jumper starts at 0; its landing comes from JumpRound at touchdown.
        if (this.human) {
            Midlet.getGame().scene.getJumper().playAnimation(2);
            if (GameMode.current == 1) {
                this.state = 1;
            }
        } else {
            this.state = 0;
            Midlet.getGame().scene.getJumper().playAnimation(3);
        }
        Midlet.getInstance().onJumpStarted();
        // Launch velocity comes last, from power scaled by PlayerSelectMenu.selectedPlayer.
        resetVelocity();
    }

    /** Unused tick callback. */
    public final void onTick(int chargeTime) {
    }

    /**
     * Updates the flight simulation each frame.
     */
    public final void update(float dt) {
        // Physics runs every frame for any jumper. On touchdown it swaps the screen, but balance
        // handling below still runs once more on this instance.
        stepFlight(dt);
        if (JumpRound.isPlayerControlled()) {
            // The drift is a fixed 1 per frame whatever dt is, while steering is 40 per second. At
            // dt = 0.05, steering moves 2 against a drift of 1.
            driftAngle(dt);
            if (SensorPromptScreen.accelerometerEnabled) {
                // Dead zone of 0.1 either side of the calibrated tilt center.
                float gravityDiff = GameSession.tiltX - Globals.tiltCenter;
                if (gravityDiff < -0.1f) {
                    this.angle += 40.0f * dt;
                } else if (gravityDiff > 0.1f) {
                    this.angle -= 40.0f * dt;
                }
            } else {
                if (Midlet.isLeftHeld()) {
                    this.angle -= 40.0f * dt;
                } else if (Midlet.isRightHeld()) {
                    this.angle += 40.0f * dt;
                }
            }
            // Keep the angle in [-40, 40], the range paintPaddle maps onto the bar.
            if (this.angle < -40.0f) {
                this.angle = -40.0f;
            }
            if (this.angle > 40.0f) {
                this.angle = 40.0f;
            }
        }
    }

    /**
     * Pushes the balance angle one step further away from zero.
     */
    private final void driftAngle(float dt) {
        // An angle of exactly 0 drifts negative, so balance never rests at zero.
        if (this.angle <= 0.0f) {
            this.angle -= 1.0f;
        } else if (this.angle > 0.0f) {
            this.angle += 1.0f;
        }
        if (this.angle < -40.0f) {
            this.angle = -40.0f;
        }
        if (this.angle > 40.0f) {
            this.angle = 40.0f;
        }
    }

    /**
     * Renders the balance indicator and soft button labels.
     */
    public final void paint(Graphics g) {
        if (!Midlet.getGame().isPaused()) {
            if (JumpRound.isPlayerControlled()) {
                paintPaddle(g, (int) this.angle);
            }
            // Player-controlled jumps show no left label; other jumps show "next".
            UiUtils.drawSoftKeys(
                    g,
                    JumpRound.isPlayerControlled() ? null : Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
                    Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
        }
    }

    /**
     * Lets the player choose the landing type with the fire key shortly before touchdown.
     */
    public final void onAction(int keyCode) {
        // A landing choice is only taken from a player who is between 0 and 15 units above the
        // slope. The first FIRE press sets 1 and the second sets 2. Later
        // presses do nothing, because state 2 no longer passes this check.
        if (JumpRound.isPlayerControlled()
                && (this.state == -1 || this.state == 1)) {
            float dist = Hill.heightAboveGround(
                    this.posX, this.posY);
            if (dist > 0.0f) {
                if (dist < 15.0f) {
                    if (Midlet.canvas.getGameAction(keyCode) == Canvas.FIRE) {
                        if (this.state == 1) {
                            this.state = 2;
                            return;
                        } else {
                            this.state = 1;
                            return;
                        }
                    }
                    return;
                }
                return;
            }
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

    /**
     * Steps one frame of flight physics. Returns true when the jumper has landed.
     */
    private final boolean stepFlight(float dt) {
        // Gravity grows with |angle| / 10: upright it is 9.81, and at ±40 it is 13.81, so poor
        // balance shortens the flight.
        float gravity = 9.81f;
        if (this.angle >= 0.0f) {
            gravity += this.angle / 10.0f;
        } else {
            gravity += this.angle / 10.0f * -1.0f;
        }
        float dx = this.velocityX * dt;
        // Constant-acceleration step: v*dt - g*dt²/2.
        float dy = (this.velocityY * dt) - (((gravity * dt) * dt) / 2.0f);
        this.velocityY -= gravity * dt;
        float newX = this.posX + dx;
        float newY = this.posY + dy;
        Midlet.getGame().scene.getJumper().setPosition(newX, newY, false);
        // Tests the segment from the old position to the new one; -1 means no contact yet.
        int hitIndex = Hill.findLanding(
                this.pathX, this.pathY, newX, newY, this.posX, this.posY);
        if (hitIndex != -1) {
            // Jumper has landed
            Midlet.getGame().scene.getJumper().rotateZ(-this.rotZ);
            Midlet.getGame().scene.getJumper().rotateY(-this.rotY);
            Midlet.getGame().scene.getJumper().rotateX(-this.rotX);
            // A player who made no landing choice lands with state 0, except in training. Computer
            // jumpers get their landing from JumpRound.
            if (JumpRound.isPlayerControlled()
                    && GameMode.current != 1
                    && this.state == -1) {
                this.state = 0;
            }
            if (!JumpRound.isPlayerControlled()) {
                this.state = JumpRound.computerLanding();
            }
            float distance = Hill.jumpDistance(
                    this.pathX[0],
                    this.pathX[1]);
            JumpRound.recordJump(
                    distance, this.state, 0.0f);
            // True once the jump distance reaches the hill's critical point.
            boolean reachedCriticalPoint = Hill.current.criticalPoint <= distance;
            Midlet.getGame().scene.getJumper().alignToPath(
                    this.posX, this.posY, newX, newY);
            // Hands over the position from before this step (posX/posY are not advanced on
            // touchdown) and the current velocity.
            this.game.setScreen(
                    new JumpFlight(
                            this.posX, this.posY,
                            this.velocityX, this.velocityY,
                            this.state == 0, reachedCriticalPoint, this.state));
            return true;
        }
        // Continue flying
        this.posX = newX;
        this.posY = newY;
        Midlet.getGame().scene.setFocus(newX, newY);
        Midlet.getGame().scene.getJumper().rotateZ(-this.rotZ);
        Midlet.getGame().scene.getJumper().rotateY(-this.rotY);
        Midlet.getGame().scene.getJumper().rotateX(-this.rotX);
        // Tilt is proportional to balance. At angle 40: rx = rz ≈ -14.8, ry = -10.
        float rx = -this.angle / 2.7f;
        Midlet.getGame().scene.getJumper().rotateX(rx);
        float ry = -this.angle / 4.0f;
        Midlet.getGame().scene.getJumper().rotateY(ry);
        float rz = -this.angle / 2.7f;
        Midlet.getGame().scene.getJumper().rotateZ(rz);
        this.rotX = rx;
        this.rotY = ry;
        this.rotZ = rz;
        // Share the position with the Bluetooth link and the replay
        BluetoothLink btLink = Midlet.getInstance().getBluetoothLink();
        // Nothing is sent while a replay plays, so replayed frames are not broadcast again.
        if (btLink != null && !Midlet.getGame().round.isReplay()) {
            JumpEvent event;
            // Computer jumpers send the new point twice. Human jumpers send a first point 2 units
            // behind in x.
            if (!this.human) {
                event = new JumpEvent(
                        newX, newY, newX, newY,
                        Midlet.getGame().scene.getJumper().getOrientation());
            } else {
                event = new JumpEvent(
                        newX - 2.0f, newY, newX, newY,
                        Midlet.getGame().scene.getJumper().getOrientation());
            }
            btLink.send(event);
        }
        // Only live player-controlled frames are recorded into the replay.
        if (JumpRound.isPlayerControlled()
                && !Midlet.getGame().round.isReplay()) {
            GameData.currentGame.jumps.addElement(
                    new JumpEvent(
                            newX - 2.0f, newY, newX, newY,
                            Midlet.getGame().scene.getJumper().getOrientation()));
        }
        return false;
    }

    /**
     * Sets the launch velocity from the power, scaled by the selected player.
     */
    private final void resetVelocity() {
        // Player 0 scales by 0.99, player 1 by 1.2 and player 2 by 1.06; any other index leaves
        // power unscaled. Launch is at 1 radian (about 57.3°). Example: power 20 with player 1
        // gives 24, so vx ≈ 12.97 and vy ≈ 20.20.
        float power = this.power;
        switch (PlayerSelectMenu.selectedPlayer) {
            case 0:
                power *= 0.99f;
                break;
            case 1:
                power *= 1.2f;
                break;
            case 2:
                power *= 1.06f;
                break;
        }
        this.velocityX = power * (float) Math.cos(1.0);
        this.velocityY = power * (float) Math.sin(1.0);
    }

    /**
     * Draws the balance indicator for the given angle.
     */
    public final void paintPaddle(Graphics g, int angle) {
        // Bar baseline: three marker heights plus one default font line from the top.
        int paddleY = Hud.balanceMarker.getHeight() * 3 +
                Font.getDefaultFont().getHeight();
        // Maps angle -40..40 to +half..-half bar width, truncated to int. Example: angle 20 on a
        // 100-wide bar gives offset -25, so the marker sits 25 px right of center.
        int offset = (int) ((float) angle / -40.0f
                * (Hud.balanceBar.getWidth() >> 1));
        Hud.balanceBar
                .setRefPixelPosition(((Midlet.screenWidth - Hud.balanceBar
                                .getWidth()) >> 1),
                        paddleY - Hud.balanceBar.getHeight());
        // The marker sits directly above the bar.
        Hud.balanceMarker
                .setRefPixelPosition(
                        (((Midlet.screenWidth - Hud.balanceMarker
                                .getWidth()) >> 1) - offset),
                        ((paddleY - Hud.balanceBar.getHeight()) - Hud.balanceMarker.getHeight()));
        Hud.balanceBar.paint(g);
        Hud.balanceMarker.paint(g);
    }
}
