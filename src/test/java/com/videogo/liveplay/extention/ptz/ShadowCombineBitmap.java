package com.videogo.liveplay.extention.ptz;

import com.dalsabex.dcp.CombineBitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind CombineBitmap (libCombineBitmap, which the JVM can't
 * load): CombineBitmap's own Java code runs, and the join of the camera's 12 NV21 pictures
 * (512x288, one each 30 degrees round) into one 3360x288 NV21 panorama is done here, plainly: the
 * middle 280 columns of each picture side by side, for either camera.
 */
@Implements(value = CombineBitmap.class, isInAndroidSdk = false)
public class ShadowCombineBitmap {

    /** The library's load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] combineBitmap(byte[][] yData, byte[][] uvData, int cameraId) {
        int width = CombineBitmap.PANO_WIDTH;
        int height = CombineBitmap.PANO_HEIGHT;
        int part = width / CombineBitmap.IMG_NUM;
        int from = (CombineBitmap.ORG_WIDTH - part) / 2;
        byte[] out = new byte[width * height * 3 / 2];
        for (int i = 0; i < CombineBitmap.IMG_NUM; i++) {
            for (int row = 0; row < height; row++) {
                System.arraycopy(yData[i], row * CombineBitmap.ORG_WIDTH + from, out, row * width + i * part, part);
            }
            for (int row = 0; row < height / 2; row++) {
                System.arraycopy(uvData[i], row * CombineBitmap.ORG_WIDTH + from, out, width * height + row * width + i * part, part);
            }
        }
        return out;
    }
}
