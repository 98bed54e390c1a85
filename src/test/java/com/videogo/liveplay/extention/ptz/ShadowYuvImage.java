/*
 * Reads the NV21 bytes of the real YuvImage, converts each pixel of the requested rectangle to RGB
 * with integer BT.601 coefficients, and writes the result through ImageIO's first JPEG writer. It
 * returns false for a format other than NV21 or on an IOException, and true after a write.
 */
package com.videogo.liveplay.extention.ptz;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * YuvImage.compressToJpeg under Robolectric, which has no answer for it: an NV21 frame's rectangle
 * (BT.601, video range) written as a JPEG of the quality asked.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    /**
     * Robolectric injects the YuvImage behind this shadow, which supplies the data, width and
     * height.
     */
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        if (image.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] data = image.getYuvData();
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage out = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // Video-range luma starts at 16: Y=16 gives 0 and Y=235 gives 219, which the
                // 298/256 scale below brings to about 255.
                int luma = (data[y * width + x] & 0xFF) - 16;
                // The interleaved chroma plane starts after width*height luma bytes, each chroma
                // row serves two pixel rows and each pair two columns; for x=5, y=3 the index is
                // width*height + 1*width + 4.
                int uv = width * height + (y / 2) * width + (x & ~1);
                // NV21 stores V before U in each pair.
                int v = (data[uv] & 0xFF) - 128;
                int u = (data[uv + 1] & 0xFF) - 128;
                // BT.601 coefficients scaled by 256, with +128 rounding before >>8: luma 219 and
                // u=v=0 give (65262+128)>>8 = 255.
                int r = clamp((298 * luma + 409 * v + 128) >> 8);
                int g = clamp((298 * luma - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * luma + 516 * u + 128) >> 8);
                // Output coordinates are relative to the rectangle, so (rect.left, rect.top)
                // becomes (0, 0).
                out.setRGB(x - rect.left, y - rect.top, (r << 16) | (g << 8) | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream to = ImageIO.createImageOutputStream(stream)) {
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // JPEG quality 0 to 100 maps onto ImageIO's 0.0 to 1.0 compression quality.
            param.setCompressionQuality(quality / 100f);
            writer.setOutput(to);
            writer.write(null, new IIOImage(out, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The writer is released on every path, after a write or an IOException.
            writer.dispose();
        }
    }

    /**
     * The fixed-point sums can fall below 0 or pass 255 for saturated colours, so each channel is
     * held to 0..255 before packing.
     */
    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
