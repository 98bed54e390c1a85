/*
 * Converts a small ARGB bitmap to an NV21 frame and checks its luma and chroma planes against
 * BT.601 studio-range values.
 */
package com.dalsabex.dcp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitConYuvTest {

    @Test
    public void bitmapBecomesAnNv21FrameSplitIntoItsPlanes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(2, 0, Color.RED);

        byte[] nv21 = BitConYuv.getNV21(4, 2, bitmap);
        // 4 x 2 pixels give 8 luma bytes plus one V/U pair for each of the two 2 x 2 blocks, 12 in
        // all.
        assertEquals(12, nv21.length);
        byte[] y = BitConYuv.getY(nv21);
        byte[] uv = BitConYuv.getUV(nv21);
        assertEquals(8, y.length);
        assertEquals(4, uv.length);

        assertEquals(16, y[0] & 0xFF);    // black
        assertEquals(235, y[1] & 0xFF);   // white
        assertEquals(82, y[2] & 0xFF);    // red
        assertEquals(128, uv[0] & 0xFF);  // black: no colour (V)
        assertEquals(128, uv[1] & 0xFF);  // (U)
        // 240 is red's own V rather than an average with the three white pixels in its block
        // (which would be 156), so chroma comes from the block's top-left pixel.
        assertEquals(240, uv[2] & 0xFF);  // red: V high
        assertEquals(90, uv[3] & 0xFF);   // U low
    }
}
