/*
 * Builds one panoramic bitmap from a set of camera frames through a native library, and also
 * writes raw bytes to external storage. Each frame is scaled and split into Y and UV byte planes.
 * The planes are stitched natively according to a camera id. The resulting NV21 bytes are turned
 * back into a bitmap through a JPEG round trip.
 */
package com.dalsabex.dcp;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.videogo.privacy.PrivacyMethod;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CombineBitmap {
    public static final int ID_C6B = 0;
    public static final int ID_C6H = 1;
    public static final int IMG_NUM = 12;
    public static final int ORG_HEIGHT = 288;
    public static final int ORG_WIDTH = 512;
    public static final int PANO_HEIGHT = 288;
    public static final int PANO_WIDTH = 3360;

    static {
        // The native library must be loaded before any native call; this runs once at class
        // initialization, and if the library is missing the class cannot be used.
        System.loadLibrary("CombineBitmap");
    }

    /**
     * Takes one Y plane and one UV plane per frame, matched by index; the caller decodes the
     * returned bytes as a PANO_WIDTH by PANO_HEIGHT NV21 image.
     */
    public static native byte[] combineBitmap(byte[][] yData, byte[][] uvData, int cameraId);

    @TargetApi(8)
    public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
        // Format 17 is ImageFormat.NV21, so data must hold width*height*3/2 bytes; for the 3360 by
        // 288 panorama that is 1451520 bytes.
        YuvImage image = new YuvImage(data, 17, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 over the full frame keeps as much detail as JPEG allows before the bytes are
        // decoded back to a Bitmap.
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] temp = stream.toByteArray();
        return BitmapFactory.decodeByteArray(temp, 0, temp.length);
    }

    public static Bitmap combineBitmap(Bitmap[] bitmap, int cameraId) {
        // Fewer than IMG_NUM (12) frames yields null; frames after the twelfth are ignored.
        if (bitmap == null || bitmap.length < IMG_NUM) {
            return null;
        }
        int i = 0;
        byte[][] yuvDataY = new byte[IMG_NUM][];
        byte[][] yuvDataUV = new byte[IMG_NUM][];
        while (i < IMG_NUM) {
            // Every frame is forced to 512 by 288, so each plane passed to the native code has the
            // same size.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap[i], ORG_WIDTH, ORG_HEIGHT, true);
            byte[] pixeslYuv = BitConYuv.getNV21(scaled.getWidth(), scaled.getHeight(), scaled);
            yuvDataY[i] = BitConYuv.getY(pixeslYuv);
            yuvDataUV[i] = BitConYuv.getUV(pixeslYuv);
            i++;
        }
        return yuvToBitmap(combineBitmap(yuvDataY, yuvDataUV, cameraId), PANO_WIDTH, PANO_HEIGHT);
    }

    /**
     * Writes b to the external storage directory under at/<outputFile>.yuv. Returns that File once
     * the path is built, even if opening or writing fails afterwards; exceptions are only printed.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            // fails early on null data, before any file is opened
            int length = b.length;
            ret = new File(PrivacyMethod.getExternalStorageDirectory() + "/at/" + outputFile + ".yuv");
            stream = new BufferedOutputStream(new FileOutputStream(ret));
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
