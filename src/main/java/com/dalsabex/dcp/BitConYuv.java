package com.dalsabex.dcp;

import android.graphics.Bitmap;

/**
 * Bitmaps as NV21 frames: the full Y plane, then V and U interleaved at half resolution in both
 * directions (BT.601, video range).
 */
public class BitConYuv {

    public static byte[] getNV21(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) clamp(y);
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) clamp(v);
                    yuv[uvIndex++] = (byte) clamp(u);
                }
            }
        }
        return yuv;
    }

    /** The Y plane of an NV21 frame: its first two thirds. */
    public static byte[] getY(byte[] nv21) {
        byte[] y = new byte[nv21.length * 2 / 3];
        System.arraycopy(nv21, 0, y, 0, y.length);
        return y;
    }

    /** The interleaved VU plane of an NV21 frame: its last third. */
    public static byte[] getUV(byte[] nv21) {
        int yLength = nv21.length * 2 / 3;
        byte[] uv = new byte[nv21.length - yLength];
        System.arraycopy(nv21, yLength, uv, 0, uv.length);
        return uv;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
