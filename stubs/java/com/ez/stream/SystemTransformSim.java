// Stand-in for the native stream SDK's stream-to-file converter (com.ez.stream): with no native
// remuxer here, the stream (its header first) is written to the file as it comes.
package com.ez.stream;

import java.io.FileOutputStream;
import java.io.IOException;

public class SystemTransformSim {

    private final byte[] header;
    private final String path;
    private FileOutputStream out;

    private SystemTransformSim(byte[] header, int headerLen, String path) {
        this.header = new byte[Math.max(0, headerLen)];
        if (header != null) {
            System.arraycopy(header, 0, this.header, 0, Math.min(header.length, this.header.length));
        }
        this.path = path;
    }

    public static SystemTransformSim create(byte[] header, int headerLen, int targetType, String path) {
        return path == null ? null : new SystemTransformSim(header, headerLen, path);
    }

    /** Opens the file; the password would decrypt the stream, which comes here unencrypted. */
    public int start(String password) {
        try {
            out = new FileOutputStream(path);
            out.write(header);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int inputData(int type, byte[] data, int len) {
        if (out == null) {
            return -1;
        }
        try {
            out.write(data, 0, len);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int stop() {
        if (out == null) {
            return -1;
        }
        try {
            out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            out = null;
        }
    }

    public void release() {
        stop();
    }
}
