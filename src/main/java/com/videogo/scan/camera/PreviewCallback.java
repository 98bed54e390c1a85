/*
 * CameraManager arms it through setHandler before each one-shot frame request. When the camera
 * delivers the frame, onPreviewFrame sends the data to that handler with the preview size from
 * CameraConfigurationManager. It then forgets the handler, so each request yields at most one
 * message.
 */
package com.videogo.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/** Hands one preview frame to the handler that asked for it. */
@SuppressWarnings("deprecation")
final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraConfigurationManager configManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Cleared so that a later frame is not sent unless the handler is set again.
            previewHandler = null;
        }
    }
}
