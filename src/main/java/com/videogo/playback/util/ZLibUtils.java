/*
 * Compresses and decompresses data in zlib format with java.util.zip, either array to array or
 * through streams. The array methods loop over a 1024-byte buffer until the Deflater or Inflater
 * reports it has finished, and return the input unchanged if any exception is thrown. The stream
 * methods wrap the given stream and only print IO errors. Every method ends its Deflater or
 * Inflater before returning, which releases its native memory.
 */
package com.videogo.playback.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ZLibUtils {

    /**
     * 压缩
     */
    public static byte[] compress(byte[] data) {
        byte[] output = new byte[0];

        Deflater compresser = new Deflater();

        compresser.reset();
        compresser.setInput(data);
        // finish marks the end of input so deflate writes the trailer and finished() turns true;
        // without it the loop would never end.
        compresser.finish();
        // The input length is only an initial capacity; the stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            // On failure the raw input comes back, so the result alone does not show whether
            // compression happened.
            output = data;
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        compresser.end();
        return output;
    }

    /**
     * 解压缩
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = new byte[0];

        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // A zero-byte inflate that wants more input or a dictionary means truncated data
                // or a preset dictionary; throwing avoids looping forever, and the catch then
                // returns the input unchanged.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (Exception e) {
            output = data;
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        decompresser.end();
        return output;
    }

    /**
     * 解压缩
     */
    public static byte[] decompress(InputStream is) {
        Inflater inflater = new Inflater();
        InflaterInputStream iis = new InflaterInputStream(is, inflater);
        ByteArrayOutputStream o = new ByteArrayOutputStream(1024);
        try {
            int i = 1024;
            byte[] buf = new byte[i];

            // The loop ends when read returns -1 at end of stream; each read asks for at most as
            // many bytes as the previous read returned.
            while ((i = iis.read(buf, 0, i)) > 0) {
                o.write(buf, 0, i);
            }

        } catch (IOException e) {
            // Partial output is discarded, so an IO error yields an empty array.
            o.reset();
            e.printStackTrace();
        } finally {
            inflater.end();
        }
        return o.toByteArray();
    }

    public static void compress(byte[] data, OutputStream os) {
        Deflater deflater = new Deflater();
        DeflaterOutputStream dos = new DeflaterOutputStream(os, deflater);

        try {
            dos.write(data, 0, data.length);

            // finish writes the remaining compressed data and the trailer without closing os, so
            // the caller still owns that stream.
            dos.finish();

            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            deflater.end();
        }
    }

}
