/*
 * Checks that BitmapUtil clips a crop rectangle to the picture's bounds and shrinks a thumbnail by
 * a factor until it fits a byte limit.
 */
package com.videogo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bitmap rules that face crops and share thumbnails rest on. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    @Test
    public void faceCropStaysInsideThePicture() {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // The rectangle runs past the right and bottom edges, so the crop is clipped: 640 - 600 =
        // 40 wide and 480 - 400 = 80 high.
        Bitmap face = BitmapUtil.getRectBitmap(picture, new Rect(600, 400, 700, 520));
        assertEquals(40, face.getWidth());
        assertEquals(80, face.getHeight());
    }

    @Test
    public void shareThumbnailShrinksUntilUnderTheLimit() {
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // At 4 bytes a pixel, 800x600 is 1,920,000 bytes; halving gives 400x300 at 480,000, then
        // 200x150 at 120,000, the first size under 131072.
        Bitmap thumb = BitmapUtil.scaleBitmap(picture, 2, 131072L);
        assertTrue(thumb.getByteCount() <= 131072);
        assertEquals(200, thumb.getWidth());
    }
}
