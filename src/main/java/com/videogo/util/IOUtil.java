package com.videogo.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Streams: copying, reading all of one as text, closing without caring about errors.
 */
public class IOUtil {

    /** Copies everything from in to out; gives the number of bytes. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** The whole stream as UTF-8 text; what was read before a read error, if one comes. */
    public static String inputStreamToChars(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } catch (IOException e) {
            LogUtil.warnLog("IOUtil", "read stopped: " + e.getMessage());
        } finally {
            closeQuietly(in);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.warnLog("IOUtil", "close failed: " + e.getMessage());
            }
        }
    }
}
