/*
 * Drives the scan loop on the main looper with a three-state machine. Each failed decode requests
 * another frame, and a success rebuilds the barcode bitmap and hands the text to the activity.
 * quitSynchronously stops the preview and the decode thread and clears pending results.
 */
package com.videogo.add.scan.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.videogo.add.R;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.scan.camera.CameraManager;

import java.util.Collection;
import java.util.Map;

/** The scan screen's side of decoding: starts the preview and the decode thread, asks for frames until one decodes, and hands the text to the activity. */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet);
        decodeThread.start();
        // Starts in SUCCESS so that the restartPreviewAndDecode call below passes its state check
        // and requests the first frame.
        state = State.SUCCESS;
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            if (bundle != null) {
                byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                if (compressedBitmap != null) {
                    // The barcode arrives as compressed bytes; decoding without options yields an
                    // immutable bitmap, so it is copied into a mutable ARGB_8888 one.
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                    if (barcode != null) {
                        barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                    }
                }
            }
            Result result = (Result) message.obj;
            // A message without a Result gives the activity null text, and the barcode is null
            // when the bundle or its bytes are missing.
            activity.handleDecode(result == null ? null : result.getText(), barcode);
        } else if (what == R.id.decode_failed) {
            // try again with the next frame
            state = State.PREVIEW;
            Bundle bundle = message.getData();
            if (bundle != null) {
                activity.handCamraTooDark(bundle.getBoolean("is_too_dark", false));
            }
            // Requests the next frame directly, without redrawing the viewfinder, so failed frames
            // loop back to the decode thread until one succeeds.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // wait at most half a second for the decode thread to end
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results still queued from the decode thread, so none reaches the activity after
        // scanning has stopped.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS. In PREVIEW a frame is already requested, and in DONE the scan
        // has ended, so a stray restart_preview message does nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
