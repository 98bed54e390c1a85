/*
 * The camera manager calls initFromCameraParameters after the first open; it caches the clockwise
 * turn the preview needs, the screen size and a chosen preview size. setDesiredCameraParameters
 * then pushes focus, preview size and that turn to the camera, and it does nothing until the first
 * call has set cameraResolution. setTorch works directly on the camera's parameters and needs no
 * earlier call. The getters expose the cached values to CameraManager and PreviewCallback.
 */
package com.videogo.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/** Picks the preview size for the screen and works out how far the camera image must be turned. */
@SuppressWarnings("deprecation")
public final class CameraConfigurationManager {

    /**
     * Preview sizes below this pixel count (153600) are skipped when one is chosen.
     */
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;

    private final Context context;
    /**
     * Degrees the preview must be turned clockwise to look upright on this display, kept in
     * 0..359; set by initFromCameraParameters.
     */
    private int cwNeededRotation;
    /**
     * Both sizes stay null until initFromCameraParameters runs, and callers check for null.
     */
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(int cameraId, Camera camera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int displayRotation;
        // Maps the display's rotation constant to degrees; any other value counts as 0.
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                displayRotation = 90;
                break;
            case Surface.ROTATION_180:
                displayRotation = 180;
                break;
            case Surface.ROTATION_270:
                displayRotation = 270;
                break;
            default:
                displayRotation = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // If the camera's info can't be read, these defaults stand: a back camera mounted at 90
        // degrees.
        int cameraRotation = 90;
        boolean front = false;
        try {
            Camera.getCameraInfo(cameraId, info);
            cameraRotation = info.orientation;
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (RuntimeException e) {
            // keep the usual back-camera orientation
        }
        // A front camera's image is mirrored, so its mounting angle counts the other way round:
        // 270 becomes (360-270)%360 = 90.
        if (front) {
            cameraRotation = (360 - cameraRotation) % 360;
        }
        // Adding 360 keeps the sum non-negative before the modulo: a back camera at 90 on a
        // display turned 270 gives (360+90-270)%360 = 180.
        cwNeededRotation = (360 + cameraRotation - displayRotation) % 360;

        Point size = new Point();
        // The display size in pixels in its current orientation, so x > y in landscape and x < y
        // in portrait.
        display.getSize(size);
        screenResolution = size;
        cameraResolution = findBestPreviewSize(camera.getParameters(), screenResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // With no chosen preview size, that is before initFromCameraParameters, nothing is
        // changed.
        if (parameters == null || cameraResolution == null) {
            return;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is preferred and auto focus is the fallback; if the camera supports
        // neither, the focus mode is left as it was.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // The turn computed at init is applied after the parameters are set.
        camera.setDisplayOrientation(cwNeededRotation);
    }

    /**
     * Scores each supported size by how far its long-to-short ratio is from the screen's, weighted
     * by 10, plus how far its pixel count is from the screen's, as a fraction of the screen area;
     * the lowest score wins.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters == null ? null : parameters.getSupportedPreviewSizes();
        // When no sizes are listed, the camera's current preview size is used, or the screen size
        // if there is none.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size def = parameters == null ? null : parameters.getPreviewSize();
            return def == null ? new Point(screen.x, screen.y) : new Point(def.width, def.height);
        }
        // Long side over short side, so portrait and landscape sizes compare alike.
        double screenRatio = screen.x > screen.y ? (double) screen.x / screen.y : (double) screen.y / screen.x;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels < MIN_PREVIEW_PIXELS) {
                continue;
            }
            double ratio = size.width > size.height ? (double) size.width / size.height : (double) size.height / size.width;
            // On a 1080x1920 screen (ratio 1.778, 2073600 pixels), 1920x1080 scores 0, 1280x720
            // scores 0 + 1152000/2073600 = 0.556, and 640x480 scores 0.444*10 + 0.852 = 5.29.
            double score = Math.abs(ratio - screenRatio) * 10 + Math.abs(pixels - screen.x * screen.y) / (double) (screen.x * screen.y);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        // If every size is below MIN_PREVIEW_PIXELS, the first listed one is taken.
        if (best == null) {
            best = sizes.get(0);
        }
        return new Point(best.width, best.height);
    }

    void setTorch(Camera camera, boolean newSetting) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // The torch is switched only when the camera lists the wanted flash mode; otherwise the
        // call changes nothing.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public int getCWNeededRotation() {
        return cwNeededRotation;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
