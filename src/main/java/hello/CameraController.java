package hello;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

/**
 * Places the 3D camera for the different view modes.
 */
public final class CameraController {

    /** Current view mode. */
    private static int mode = 0;
    /** Mode restored by reset(). */
    private static int defaultMode = 1;
    /** The scene camera. */
    private static Camera camera = null;
    /** Angle driving the orbiting and swaying views. */
    private static float orbitAngle = 0.0F;
    /** Cleared when the camera is created. */
    private static float[] eyeTarget = new float[3];
    /** Scratch buffer for the look matrix. */
    private static float[] lookMatrix = new float[16];
    /** Camera transform rebuilt by each view. */
    private static Transform transform = new Transform();
    /** Scratch transform for lookAt computation, allocated once and reused. */
    private static final Transform tmpTransform = new Transform();
    /** Working point: the jumper position, or the eye position in the orbiting views. */
    private static float[] target = new float[3];
    /** Normalized eye-to-center direction from the last lookAt call. */
    public static float dirX = 0.0F;
    public static float dirY = 0.0F;
    public static float dirZ = 0.0F;
    /** Scales how fast the orbit angle advances. */
    private static float speed;

    /**
     * Reset the default view.
     */
    public static final void reset() {
        setMode(defaultMode);
    }

    /**
     * Sets the view mode, capped at 8.
     */
    public static final void setMode(int mode) {
        // Values above 8 become 8. Modes 3–5 and negative modes have no case in update, so the
        // camera keeps its last transform.
        if (mode > 8) {
            CameraController.mode = 8;
        } else {
            CameraController.mode = mode;
        }
    }

    /**
     * Returns the current view mode.
     */
    public static final int getMode() {
        return mode;
    }

    /**
     * Returns current instance of the transform (position and orientation) for this camera
     * @return a Transform object representing the current camera's transform.
     */
    public static final Transform getTransform() {
        return transform;
    }

    /**
     * Returns the camera.
     */
    public static final Camera getCamera() {
        return camera;
    }

    /**
     * Sets the field of view, keeping the screen aspect ratio.
     */
    public static final void setFov(float fov) {
        // camera must already exist (createCamera). The float cast keeps the aspect fractional:
        // 240x320 gives 0.75, not 0.
        camera.setPerspective(fov, (float) Midlet.screenWidth / Midlet.screenHeight, 0.1f, 800.0f);
    }

    /**
     * Creates the camera with a field of view of 110.
     */
    public static final Camera createCamera() {
        camera = new Camera();
        camera.setPerspective(110.0f, (float) Midlet.screenWidth / Midlet.screenHeight, 0.1f, 800.0f);
        for (int i = 0; i < 3; i++) {
            eyeTarget[i] = 0.0F;
        }
        return camera;
    }

    /**
     * Sets the orbit animation speed.
     */
    public static final void setSpeed(float fSpeed) {
        speed = fSpeed;
    }

    /**
     * Places the camera for the current view mode.
     */
    public static final void update() {
        // Must run every frame for the moving views; the orbit angle only advances here.
        switch (mode) {
            case 0:
                overhead();
                break;
            case 1:
                sideView();
                break;
            case 2:
                closeUp();
                break;
            case 6:
                followBehind();
                break;
            case 7:
                followTarget();
                break;
            case 8:
                orbit();
                break;
        }
    }

    /**
     * Circles the point (20, 0, 0) at a height of 30.
     */
    private static final void orbit() {
        // Eye on a radius-20 circle around (20, 0, 0) at height 30. The angle changes per call,
        // not per second, so orbit speed follows frame rate.
        target[0] = 20.0f + 20.0f * (float) Math.cos(orbitAngle);
        target[1] = 30.0f;
        target[2] = 0.0f + 20.0f * (float) Math.sin(orbitAngle);
        lookAt(transform, target[0], target[1], target[2], 20.0f, 0.0F, 0.0F);
        orbitAngle += -0.3f * speed;
        camera.setTransform(transform);
    }

    /**
     * Sways the camera beside the jumper, looking slightly above it.
     */
    private static final void followTarget() {
        Midlet.getGame().scene.getJumper().getPosition(target);
        // cos(angle) + 3.14 stays within about [2.14, 4.14], so the eye sways on the far side
        // instead of circling. Eye height also bobs by ±1.
        lookAt(transform, target[0] + 5.0f + (float) Math.cos(Math.cos(orbitAngle) + 3.14f),
                target[1] + 2.2f + (float) Math.cos(orbitAngle),
                target[2] + 4.0f + (float) Math.sin(Math.cos(orbitAngle) + 3.14f),
                target[0], target[1] + 2.5f, target[2] + 1.0f);
        orbitAngle += -0.2f * speed;
        camera.setTransform(transform);
    }

    /**
     * Sways the camera close to the jumper.
     */
    private static final void followBehind() {
        Midlet.getGame().scene.getJumper().getPosition(target);
        lookAt(transform, target[0] + 2.0f * (float) Math.cos(Math.cos(orbitAngle) + 3.14f),
                target[1] + 2.5f,
                target[2] + 2.0f * (float) Math.sin(Math.cos(orbitAngle) + 3.14f),
                target[0], target[1] + 1.5f, target[2]);
        orbitAngle += -0.2f * speed;
        camera.setTransform(transform);
    }

    /**
     * Circles the point (30, 0, 0) at a height of 15.
     */
    private static final void overhead() {
        // Eye on a radius-10 circle around (30, 0, 0) at height 15.
        target[0] = 30.0f + 10.0f * (float) Math.cos(orbitAngle);
        target[1] = 15.0f;
        target[2] = 0.0f + 10.0f * (float) Math.sin(orbitAngle);
        lookAt(transform, target[0], target[1], target[2], 30.0f, 0.0F, 0.0F);
        orbitAngle += -0.2f * speed;
        camera.setTransform(transform);
    }

    /**
     * Close camera just above the jumper.
     */
    private static final void closeUp() {
        Midlet.getGame().scene.getJumper().getPosition(target);
        lookAt(transform, target[0] + -0.3f, target[1] + 2.8f, target[2] + 0.0f, target[0], target[1] + 2.0f, target[2]);
        camera.setTransform(transform);
    }

    /**
     * Camera offset to the side of the jumper, looking at it.
     */
    private static final void sideView() {
        Midlet.getGame().scene.getJumper().getPosition(target);
        lookAt(transform, target[0] + 2.0f, target[1] + 2.8f, target[2] + 1.6f, target[0], target[1], target[2]);
        camera.setTransform(transform);
    }

    /**
     * Sets the transform to look from 'eye' to 'center' and stores the normalized direction.
     */
    public static final void lookAt(Transform transform, float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ) {
        // Eye and center must differ; a zero length divides to NaN. dirX/dirY/dirZ stay public for
        // other readers.
        dirX = centerX - eyeX;
        dirY = centerY - eyeY;
        dirZ = centerZ - eyeZ;
        float length = (float) Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        dirX /= length;
        dirY /= length;
        dirZ /= length;

        transform.setIdentity();
        // The look matrix is built at center, and this translation by eye - center moves the
        // result to eye.
        transform.postTranslate(eyeX - centerX, eyeY - centerY, eyeZ - centerZ);
        setLookMatrix(tmpTransform, centerX, centerY, centerZ, dirX, dirY, dirZ, 0.0F, 1.0F, 0.0F);
        transform.postMultiply(tmpTransform);
    }

    /**
     * Builds a matrix whose columns are the camera's right, up and negated look axes, translated to the given
     * position (eyeX, eyeY, eyeZ). The camera looks along the -z axis and the +y axis points up in the image.
     */
    public static final void setLookMatrix(Transform transform, float eyeX, float eyeY, float eyeZ, float lookX, float lookY, float lookZ,
            float upX, float upY, float upZ) {
        // Third column is the negated look direction, since the camera looks down -z.
        float fXz = -lookX;
        float fYz = -lookY;
        float fZz = -lookZ;
        // right = look × up. It is zero when looking straight up or down, and then fInv is
        // infinite.
        float fXy = (lookY * upZ) - (lookZ * upY);
        float fYy = (lookZ * upX) - (lookX * upZ);
        float fZy = (lookX * upY) - (lookY * upX);

        float fInv = 1.0f / (float) Math.sqrt((fXy * fXy) + (fYy * fYy) + (fZy * fZy));
        float fXx = fXy * fInv;
        float fYx = fYy * fInv;
        float fZx = fZy * fInv;
        // up' = right × look is already unit length when look is unit, as lookAt passes it.
        float fXy2 = (fYx * lookZ) - (fZx * lookY);
        float fYy2 = (fZx * lookX) - (fXx * lookZ);
        float fZy2 = (fXx * lookY) - (fYx * lookX);

        // Row-major order for Transform.set: indices 0/4/8 hold right, 1/5/9 up', 2/6/10 -look,
        // and 3/7/11 the position.
        lookMatrix[0] = fXx;
        lookMatrix[1] = fXy2;
        lookMatrix[2] = fXz;
        lookMatrix[3] = eyeX;
        lookMatrix[4] = fYx;
        lookMatrix[5] = fYy2;
        lookMatrix[6] = fYz;
        lookMatrix[7] = eyeY;
        lookMatrix[8] = fZx;
        lookMatrix[9] = fZy2;
        lookMatrix[10] = fZz;
        lookMatrix[11] = eyeZ;
        lookMatrix[12] = 0.0f;
        lookMatrix[13] = 0.0f;
        lookMatrix[14] = 0.0f;
        lookMatrix[15] = 1.0f;
        transform.set(lookMatrix);
    }
}
