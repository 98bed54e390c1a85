/*
 * Builds an animated GIF file from an array of bitmaps. The first non-null frame sets the canvas
 * size, and other frames are scaled to it. Each frame is mapped to a fixed palette and
 * LZW-compressed. writeHeader sets the logical screen, colour table and looping extension.
 * writeFrame adds a delay block, an image descriptor and pixel indices. writeLzw and writeCode
 * pack those indices into variable-width codes. The file goes under LocalInfo.getFilePath()/gif,
 * and its path is returned only if every byte was written.
 */
package com.videogo.message.gif;

import android.graphics.Bitmap;

import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the frames of an alarm video as an animated GIF (to share it): each frame at the size of
 * the first, in a fixed palette of 216 colours, half a second each, looping.
 */
public class GifUtil {

    private static final String TAG = "GifUtil";
    /** Hundredths of a second per frame. */
    private static final int FRAME_DELAY = 50;

    /** The path of the GIF written from the frames (null frames are skipped), or null. */
    public static String createGif(String fileName, Bitmap[] frames) {
        // A null array, or one holding only nulls, leaves first null, so nothing is written and
        // null is returned.
        Bitmap first = null;
        if (frames != null) {
            for (Bitmap frame : frames) {
                if (frame != null) {
                    first = frame;
                    break;
                }
            }
        }
        if (first == null) {
            return null;
        }
        int width = first.getWidth();
        int height = first.getHeight();
        File dir = new File(LocalInfo.getFilePath(), "gif");
        // If the folder does not exist and cannot be created, the method returns null without
        // touching any file.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName + ".gif");
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            writeHeader(out, width, height);
            for (Bitmap frame : frames) {
                if (frame == null) {
                    continue;
                }
                // writeFrame reads exactly width*height pixels, so a frame of another size is
                // scaled to match the first frame.
                Bitmap sized = frame.getWidth() == width && frame.getHeight() == height
                        ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
                writeFrame(out, sized, width, height);
            }
            // The trailer byte 0x3B ends the GIF. The path is returned only after it has been
            // written and flushed. The finally block then closes the stream on success and on
            // failure.
            out.write(0x3B);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "createGif failed: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes a little-endian 16-bit value, as GIF requires. For example, 300 is written as 0x2C
     * then 0x01.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void writeHeader(OutputStream out, int width, int height) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, width);
        writeShort(out, height);
        // global colour table of 256 entries, 8 bits a colour
        out.write(0xF7);
        // Background colour index 0 and pixel aspect ratio 0, which means no aspect information.
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            if (i < 216) {
                // Entry i = r*36 + g*6 + b, and each level 0..5 is scaled by 51. For example, i =
                // 215 gives 5,5,5, which is 255,255,255. Entries 216..255 are black padding.
                out.write((i / 36) * 51);
                out.write(((i / 6) % 6) * 51);
                out.write((i % 6) * 51);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
        // loop for ever
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // Sub-block of 3 bytes: id 1, then loop count 0 as a little-endian short, which means
        // repeat forever, then the block terminator.
        out.write(new byte[]{0x03, 0x01, 0x00, 0x00, 0x00});
    }

    private static void writeFrame(OutputStream out, Bitmap frame, int width, int height) throws IOException {
        // Graphic control extension: packed byte 0 (no transparency), a delay of 50 hundredths of
        // a second, transparent index 0, then the terminator.
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
        writeShort(out, FRAME_DELAY);
        out.write(0);
        out.write(0);
        // Image descriptor for a full-canvas image at 0,0. The packed byte 0 means no local colour
        // table and no interlacing.
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Adding 25 before dividing by 51 rounds each channel to the nearest of six levels.
            // For example, 128 gives 153/51 = 3, and 255 gives 280/51 = 5.
            int r = (((p >> 16) & 0xff) + 25) / 51;
            int g = (((p >> 8) & 0xff) + 25) / 51;
            int b = ((p & 0xff) + 25) / 51;
            // The same r*36+g*6+b formula as the palette, so the index always falls in 0..215.
            indices[i] = (byte) (r * 36 + g * 6 + b);
        }
        writeLzw(out, indices);
    }

    /** The image data: LZW codes of 9 to 12 bits, in blocks of at most 255 bytes. */
    static void writeLzw(OutputStream out, byte[] indices) throws IOException {
        final int clear = 256;
        final int end = 257;
        // LZW minimum code size 8. This puts the clear code at 256 and the end code at 257, and
        // the first codes are 9 bits wide.
        out.write(8);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] bits = new int[2]; // pending bits, pending bit count
        int codeSize = 9;
        int next = 258;
        // Keys are prefix<<8 | k. Prefixes stay below 4096, so the key stays inside an int and is
        // unique per pair.
        Map<Integer, Integer> table = new HashMap<Integer, Integer>();
        writeCode(data, bits, clear, codeSize);
        // An empty index array produces only the clear code and the end code.
        if (indices.length > 0) {
            int prefix = indices[0] & 0xff;
            for (int i = 1; i < indices.length; i++) {
                int k = indices[i] & 0xff;
                int key = (prefix << 8) | k;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                writeCode(data, bits, prefix, codeSize);
                // The 12-bit table holds at most 4096 codes. When it is full, a clear code is sent
                // at the current width and the table and width start over.
                if (next < 4096) {
                    table.put(key, next++);
                    if (next > (1 << codeSize) && codeSize < 12) {
                        codeSize++;
                    }
                } else {
                    writeCode(data, bits, clear, codeSize);
                    table.clear();
                    next = 258;
                    codeSize = 9;
                }
                prefix = k;
            }
            writeCode(data, bits, prefix, codeSize);
        }
        writeCode(data, bits, end, codeSize);
        // Flushes the final partial byte. Its unused high bits are zero.
        if (bits[1] > 0) {
            data.write(bits[0] & 0xff);
        }
        byte[] bytes = data.toByteArray();
        // The packed data is cut into sub-blocks, each preceded by its length. For example, 600
        // bytes become blocks of 255, 255 and 90, followed by a zero terminator.
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }

    /**
     * Packs codes least-significant bit first. bits[0] holds the pending bits and bits[1] their
     * count. For example, clear code 256 at 9 bits emits byte 0x00 and keeps one pending bit set
     * to 1.
     */
    private static void writeCode(ByteArrayOutputStream data, int[] bits, int code, int codeSize) {
        bits[0] |= code << bits[1];
        bits[1] += codeSize;
        while (bits[1] >= 8) {
            data.write(bits[0] & 0xff);
            bits[0] >>>= 8;
            bits[1] -= 8;
        }
    }
}
