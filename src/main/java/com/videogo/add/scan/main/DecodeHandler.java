/*
 * Decodes camera preview frames on the thread whose looper runs it and posts each outcome to the
 * capture activity's handler. A frame's brightness over the framing rect is measured first, and
 * zxing decoding is tried only when it is bright enough. The reply is a success message with the
 * result and a JPEG thumbnail, or a failure message flagged when recent frames were all dark. A
 * quit message stops further handling and ends the looper.
 */
package com.videogo.add.scan.main;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.videogo.add.R;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

public final class DecodeHandler extends Handler {
    public static final String TAG = DecodeHandler.class.getSimpleName();
    public final CaptureActivity activity;
    public final MultiFormatReader reader;

    /**
     * Cleared on quit so any decode messages still queued are ignored.
     */
    public boolean active = true;
    public ArrayList<Integer> mDarkness = new ArrayList<Integer>();   //最近几帧的亮度值
    /**
     * Static, so every instance shares it; a frame's average luminance (0–255) must exceed it to
     * be decoded, and it also decides whether the history counts as too dark.
     */
    public static int darknessThreshold = 50;

    public DecodeHandler(CaptureActivity activity,
                  Map<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!active) {
            return;
        }
        int what = message.what;
        if (what == R.id.decode) {
            LogUtil.debugLog(TAG, "decode width:" + message.arg1 + ", height:" + message.arg2);
            try {
                decodeFrame((byte[]) message.obj,
                        message.arg1,
                        message.arg2);
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so a bad frame sends no reply to the
                // activity but the thread keeps running.
                LogUtil.errorLog(TAG, e.getMessage());
            }
        } else if (what == R.id.quit) {
            active = false;
            // handleMessage runs on this handler's thread, so myLooper is that thread's looper and
            // quitting it ends its message loop.
            Looper.myLooper().quit();
        }
    }


    /**
     * Calculates the average brightness of every second pixel in every second row of the rect.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     * @param rect   The area of the frame to sample.
     */
    public static int calculateDarkness(byte[] data, int width, int height, Rect rect) {
        final long startTime = System.currentTimeMillis();
        int darkness = 0;
        int pixelInterval = 2;
        int[] pixelArray = new int[(rect.width() / pixelInterval)
                * (rect.height() / pixelInterval)];
        int index = 0;
        // Starts at the rect's top-left byte of the luminance plane, which fills the first
        // width*height bytes of a planar YUV frame; & 0xff turns each signed byte into 0–255.
        int pos = (rect.top * width) + rect.left;
        int darkTotal = 0;
        for (int i = 0; i < rect.height() / pixelInterval; i++) {
            for (int j = 0; j < rect.width() / pixelInterval; j++) {
                pixelArray[index] = data[pos + (j * pixelInterval)] & 0xff;
                index++;
            }
            // Steps two rows at a time; a 400x300 rect samples 200 pixels in each of 150 rows,
            // 30000 values.
            pos += (width * 2);
        }
        for (int b : pixelArray) {
            darkTotal += b;
        }
        // Integer division, so a true average of 50.9 becomes 50, which does not exceed the
        // default threshold.
        darkness = darkTotal / pixelArray.length;

        LogUtil
                .debugLog(TAG, "getDarkness:cost:"
                        + (System.currentTimeMillis() - startTime) + "ms"
                        + ",,darkness:" + darkness + ",lenth:"
                        + pixelArray.length);

        return darkness;
    }

    public final void decodeFrame(byte[] imageData,
                             int width,
                             int height) {
        long start = System.currentTimeMillis();
        Handler handler = activity.getHandler();
        Result rawResult = null;
        // A missing frame is answered with a plain failure message, without the darkness flag.
        if (imageData == null) {
            if (handler != null) {
                Message message = Message.obtain(handler,
                        R.id.decode_failed);
                message.sendToTarget();
            }
            return;
        }

        int darkness = calculateDarkness(imageData, width, height,
                activity.getCameraManager().getFramingRectInPreview());
        recordDarkness(darkness);
        // With the default threshold of 50, a frame averaging 50 or less skips decoding and is
        // reported as a failure that counts toward the too-dark flag.
        if (darkness > darknessThreshold) {
            PlanarYUVLuminanceSource source = activity.getCameraManager()
                    .buildLuminanceSource(imageData, width, height);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        source));
                try {
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException e) {
                    e.printStackTrace();
                    LogUtil.errorLog(TAG, "decodeWithState fail" + e.getMessage());
                } finally {
                    // reset clears the reader's per-decode state whether or not decoding
                    // succeeded, before the next frame arrives.
                    reader.reset();
                }
            } else {
                LogUtil.debugLog(TAG, "buildLuminanceSource fail");
            }
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            LogUtil.debugLog(TAG, " Zxing decode success ..cost: " + (end - start)
                    + "ms,result:" + rawResult);
            if (handler != null) {
                Message message = Message.obtain(handler,
                        R.id.decode_succeeded, rawResult);
                // The thumbnail is rendered from the whole frame, not only the framing rect.
                Bundle bundle = buildThumbnailBundle(new PlanarYUVLuminanceSource(imageData, width, height, 0, 0, width, height, false));
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            long end = System.currentTimeMillis();
            LogUtil.debugLog(TAG, "Zxing Unfound barcode in " + (end - start) + " ms");
            if (handler != null) {
                Message message = Message.obtain(handler,
                        R.id.decode_failed);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_too_dark", isTooDark());
                message.setData(bundle);
                message.sendToTarget();
            }
        }
    }

    public final void recordDarkness(int darkness) {
        // Removal happens only when more than 10 readings exist, so the list settles at 11: at
        // size 10 nothing is removed and the add makes 11; at 11 one is removed and one added.
        if (mDarkness.size() > 10) {
            mDarkness.remove(0);
        }
        mDarkness.add(darkness);
    }

    public final boolean isTooDark() {
        // Needs at least 10 readings, so the first 9 frames never count as too dark; after that it
        // is true only if every stored reading is at or below the threshold.
        if (mDarkness.size() < 10) {
            return false;
        } else {
            for (Integer integer : mDarkness) {
                if (integer > darknessThreshold) {
                    return false;
                }
            }
            return true;
        }
    }

    public static Bundle buildThumbnailBundle(PlanarYUVLuminanceSource source) {
        Bundle bundle = new Bundle();
        int[] pixels = source.renderThumbnail();
        //缩略图
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // The float cast avoids integer division; zxing's thumbnail halves each side, so a
        // 1280-wide frame gives a 640-wide thumbnail and a factor of 0.5.
        bundle.putFloat("barcode_scaled_factor", (float) width / source.getWidth());
        return bundle;
    }
}
