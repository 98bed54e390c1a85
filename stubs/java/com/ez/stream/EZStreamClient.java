// Stand-in for the native stream SDK's client (com.ez.stream): the cloud side of leave messages.
// There is no cloud storage server here, so the files live in one store in this process: an
// upload (start, data, stop) keeps the bytes under the file id, and a download hands them to the
// callback in chunks on its own thread, then the end-of-stream mark.
package com.ez.stream;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EZStreamClient {

    /** No such file in the cloud store. */
    public static final int ERROR_FILE_NOT_FOUND = 390012;
    /** Upload data without a started upload, or a second download at once. */
    public static final int ERROR_STATE = 390001;

    private static final int CHUNK = 4096;
    private static final Map<String, byte[]> CLOUD = new HashMap<String, byte[]>();

    private EZStreamCallback callback;
    private ByteArrayOutputStream upload;
    private String uploadId;
    private volatile Thread download;

    /** Puts a file into the cloud store (what a device's upload does). */
    public static void putCloudFile(String fileId, byte[] data) {
        synchronized (CLOUD) {
            CLOUD.put(fileId, data.clone());
        }
    }

    public static byte[] getCloudFile(String fileId) {
        synchronized (CLOUD) {
            byte[] data = CLOUD.get(fileId);
            return data == null ? null : data.clone();
        }
    }

    public int setCallback(EZStreamCallback callback) {
        this.callback = callback;
        return 0;
    }

    public synchronized int startUpload2Cloud(UploadVoiceParam param) {
        if (param == null || param.szFileID == null || param.szFileID.isEmpty() || upload != null) {
            return ERROR_STATE;
        }
        uploadId = param.szFileID;
        upload = new ByteArrayOutputStream();
        return 0;
    }

    public synchronized int inputData2Cloud(byte[] data, int len) {
        if (upload == null) {
            return ERROR_STATE;
        }
        upload.write(data, 0, len);
        return 0;
    }

    public synchronized int stopUpload2Cloud() {
        if (upload == null) {
            return ERROR_STATE;
        }
        putCloudFile(uploadId, upload.toByteArray());
        upload = null;
        uploadId = null;
        return 0;
    }

    public synchronized int startDownloadFromCloud(DownloadCloudParam param) {
        if (download != null) {
            return ERROR_STATE;
        }
        final byte[] data = param == null || param.szFileID == null ? null : getCloudFile(param.szFileID);
        final EZStreamCallback cb = callback;
        download = new Thread(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (data == null) {
                    cb.onMessageCallBack(EZStreamCallback.MESSAGE_DOWNLOAD_FAILED, ERROR_FILE_NOT_FOUND);
                    return;
                }
                for (int offset = 0; offset < data.length && download == Thread.currentThread(); offset += CHUNK) {
                    int len = Math.min(CHUNK, data.length - offset);
                    byte[] chunk = new byte[len];
                    System.arraycopy(data, offset, chunk, 0, len);
                    cb.onDataCallBack(EZStreamCallback.DATA_STREAM, chunk, len);
                }
                if (download == Thread.currentThread()) {
                    cb.onDataCallBack(EZStreamCallback.DATA_STREAM_END, null, 0);
                }
            }
        }, "cloud-download");
        download.start();
        return 0;
    }

    public synchronized int stopDownloadFromCloud() {
        download = null;
        return 0;
    }
}
