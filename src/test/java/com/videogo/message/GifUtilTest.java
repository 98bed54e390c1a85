/*
 * Checks GifUtil.createGif by drawing small Android bitmaps under Robolectric, writing them as a
 * GIF, and decoding the file with the desktop ImageIO GIF reader. The tests compare frame count,
 * size and pixel colours. Null frames are expected to be skipped, and input with no usable frame
 * must give a null path instead of a file. A large noisy picture must decode back to the colours
 * it was drawn with.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.videogo.message.gif.GifUtil;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Sharing an alarm's video: its frames become an animated GIF that a GIF reader reads back. */
@RunWith(RobolectricTestRunner.class)
public class GifUtilTest {

    @Test
    public void alarmVideoFramesBecomeAnAnimatedGif() throws Exception {
        // Each test that expects a file initialises LocalInfo before calling createGif;
        // noFramesNoGif, which expects null, does not.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // The null middle entry is expected to be dropped, so three entries give two frames: red
        // as frame 0 and blue as frame 1.
        String path = GifUtil.createGif("frames", new Bitmap[]{red, null, blue});
        assertNotNull(path);
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // getNumImages(true) scans the whole stream, so it counts the frames actually written
            // rather than trusting a header value.
            assertEquals(2, reader.getNumImages(true));
            java.awt.image.BufferedImage first = reader.read(0);
            assertEquals(8, first.getWidth());
            assertEquals(6, first.getHeight());
            // Masking with 0xFFFFFF drops the alpha byte, so only RGB is compared; 0xFF0000 is
            // pure red.
            assertEquals(0xFF0000, first.getRGB(2, 2) & 0xFFFFFF);
            // (7, 5) is the bottom-right pixel of the 8 by 6 frame, so the second frame must cover
            // the whole area and not just a corner.
            assertEquals(0x0000FF, reader.read(1).getRGB(7, 5) & 0xFFFFFF);
        }
    }

    @Test
    public void noFramesNoGif() {
        // Both an array holding only null and a null array must give null rather than a path.
        assertNull(GifUtil.createGif("none", new Bitmap[]{null}));
        assertNull(GifUtil.createGif("none", null));
    }

    @Test
    public void largePictureCompressesIntoValidCodes() throws Exception {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // enough varied pixels to fill the code table (4096 codes) and start it again
        Bitmap noise = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // The fixed seed 7 makes the noise, and so the filling and restarting of the code table,
        // the same on every run.
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                // Each channel takes one of six steps (0, 51, ..., 255), so the picture has at
                // most 6 × 6 × 6 = 216 colours, which fits a GIF's 256-entry palette; the exact
                // colour match below relies on that.
                noise.setPixel(x, y, Color.rgb(random.nextInt(6) * 51, random.nextInt(6) * 51, random.nextInt(6) * 51));
            }
        }
        String path = GifUtil.createGif("noise", new Bitmap[]{noise});
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            java.awt.image.BufferedImage image = reader.read(0);
            // Stepping by 7 rows and 11 columns checks 13 × 11 = 143 points spread over the
            // picture instead of all 10800.
            for (int y = 0; y < 90; y += 7) {
                for (int x = 0; x < 120; x += 11) {
                    assertEquals(noise.getPixel(x, y) & 0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF);
                }
            }
        }
    }
}
