/*
 * Builds the ZXing decode hints and runs a looper thread; its handler, created on that thread,
 * decodes the frames the capture handler sends it.
 */
package com.videogo.add.scan.main;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.videogo.add.scan.CaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The thread that decodes preview frames; its looper runs a DecodeHandler. */
final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    /**
     * Released once the handler exists, so getHandler blocks its callers until run has created it.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType, ?> baseHints, String characterSet) {
        this.activity = activity;
        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty format set falls back to the defaults below; either way, the put after
        // this replaces any POSSIBLE_FORMATS taken from baseHints.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // the device labels carry QR codes; bar codes are read too
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                    BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        setName("DecodeThread");
    }

    Handler getHandler() {
        try {
            // If the wait is interrupted, the interrupt flag is restored and the returned handler
            // may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare, so the handler is bound to this thread's looper and
        // decoding stays off the main thread.
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
