package com.oblatix.faceengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Counts the faces in a picture, with the platform's face detector (up to MAX_FACES).
 */
public class FaceDetection {
    public static final int MAX_FACES = 10;

    private static FaceDetection instance;

    private FaceDetection() {
    }

    public static synchronized FaceDetection getInstance(Context context) {
        if (instance == null) {
            instance = new FaceDetection();
        }
        return instance;
    }

    /** The number of faces found; the detector needs an even width and RGB_565, so the picture is converted. */
    public int getFaceNum(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return 0;
        }
        Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        new android.graphics.Canvas(rgb565).drawBitmap(bitmap, 0, 0, null);
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int found = new FaceDetector(width, height, MAX_FACES).findFaces(rgb565, faces);
        rgb565.recycle();
        return found;
    }
}
