/*
 * Holds one Camera object and guards it with the instance lock. openDriver opens and configures
 * it, startPreview and stopPreview bracket the preview, and closeDriver releases it and clears the
 * cached rectangles. requestPreviewFrame arms PreviewCallback for a single frame, which goes to
 * the caller's handler and can then be cropped by buildLuminanceSource. Both rectangles are worked
 * out lazily from the sizes CameraConfigurationManager caches on the first open, so they are null
 * until openDriver has once succeeded. Frames come only after openDriver and startPreview, one per
 * requestPreviewFrame call.
 */
package com.videogo.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/** Opens the camera for scanning, runs its preview, hands frames to the decoder and works out the framing rectangle. */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Bounds, in screen pixels, on the side of the default square framing rectangle.
     */
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MAX_FRAME_WIDTH = 1200;

    private final Context context;
    private final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Set on the first successful open, so screen and preview sizes are measured once for this
     * manager.
     */
    private boolean initialized;
    private boolean previewing;
    /**
     * -1 means no camera was chosen, and openDriver then opens camera 0.
     */
    private int requestedCameraId = -1;
    /**
     * A framing size asked for before the first open, held until the screen size is known.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewCallback(configManager);
    }

    /**
     * Opens a camera only if none is held, but every call attaches the surface and reapplies the
     * parameters, so it can be called again with a new holder.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            int cameraId = requestedCameraId >= 0 ? requestedCameraId : 0;
            try {
                theCamera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new IOException("Camera " + cameraId + " can't be opened", e);
            }
            if (theCamera == null) {
                throw new IOException("No camera " + cameraId);
            }
            camera = theCamera;
            // The first open measures the screen and picks the preview size, then applies any
            // framing size requested before that.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(cameraId, theCamera);
                if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                    setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                    requestedFramingRectWidth = 0;
                    requestedFramingRectHeight = 0;
                }
            }
        }
        theCamera.setPreviewDisplay(holder);
        configManager.setDesiredCameraParameters(theCamera);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing the camera ends its preview, so previewing is reset; the rectangles are
            // dropped and worked out again on their next use.
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        // The guards make repeated start or stop calls harmless.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // Disarms the callback, so a frame already requested is not delivered after the stop.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public synchronized void setTorch(boolean newSetting) {
        if (camera != null) {
            configManager.setTorch(camera, newSetting);
        }
    }

    /** Asks for one preview frame, sent to the handler as message {@code message} (arg1, arg2: its size; obj: the YUV data). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // When the preview is not running, no message is ever sent for this request.
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // A one-shot callback delivers one frame; the handler must ask again for the next.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** The rectangle on screen where the code should be held. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = configManager.getScreenResolution();
            if (screen == null) {
                return null;
            }
            // Default square: five-eighths of the shorter screen side, clamped to 240..1200. On a
            // 1080x1920 screen, side = 675, left = (1080-675)/2 = 202, top = (1920-675)/2 = 622,
            // giving (202,622)-(877,1297).
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            side = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, side));
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing rectangle in preview-frame coordinates. */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framing = getFramingRect();
            Point cameraResolution = configManager.getCameraResolution();
            Point screen = configManager.getScreenResolution();
            if (framing == null || cameraResolution == null || screen == null) {
                return null;
            }
            Rect rect = new Rect(framing);
            // the preview is landscape while the screen may be portrait
            int camW = cameraResolution.x;
            int camH = cameraResolution.y;
            // On a portrait screen the axes swap: screen y maps to preview x, and screen x to
            // preview y. With the rectangle above, a 1920x1080 preview gives left = 622*1920/1920
            // = 622, right = 1297, top = 202*1080/1080 = 202, bottom = 877.
            if (screen.x < screen.y) {
                rect.left = framing.top * camW / screen.y;
                rect.right = framing.bottom * camW / screen.y;
                rect.top = framing.left * camH / screen.x;
                rect.bottom = framing.right * camH / screen.x;
            } else {
                rect.left = framing.left * camW / screen.x;
                rect.right = framing.right * camW / screen.x;
                rect.top = framing.top * camH / screen.y;
                rect.bottom = framing.bottom * camH / screen.y;
            }
            // Cached until closeDriver or setManualFramingRect clears it.
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Used at the next openDriver call that finds no camera held.
     */
    public synchronized void setManualCameraId(int cameraId) {
        requestedCameraId = cameraId;
    }

    public synchronized void setManualFramingRect(int width, int height) {
        // After init the screen size is known: the size is clamped to the screen and centred, and
        // the preview rectangle is cleared so it follows the new one.
        if (initialized) {
            Point screen = configManager.getScreenResolution();
            width = Math.min(width, screen.x);
            height = Math.min(height, screen.y);
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
            framingRectInPreview = null;
        } else {
            // Before the first open the screen size is unknown, so the size is stored for
            // openDriver to apply.
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }

    /** The part of a preview frame inside the framing rectangle, for the decoder; null when the rectangle is unknown. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The rectangle is clipped to the frame's size, and an empty result gives null instead of
        // a source with no area.
        int right = Math.min(rect.right, width);
        int bottom = Math.min(rect.bottom, height);
        if (right <= rect.left || bottom <= rect.top) {
            return null;
        }
        // The last argument asks that the crop not be mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                right - rect.left, bottom - rect.top, false);
    }

    public CameraConfigurationManager getConfigManager() {
        return configManager;
    }
}
