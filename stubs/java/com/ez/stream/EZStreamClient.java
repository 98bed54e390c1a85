// Stand-in for the native stream SDK's client (com.ez.stream): the cloud side of leave messages.
// An upload (start, data, stop) keeps the bytes under the file id in a store of this process; a
// file not held there is pulled from the cloud store of the stand-in server (stubs/server, at the
// app's server setting). A download hands the bytes to the callback in chunks on its own thread,
// then the end-of-stream mark.
package com.ez.stream;

import com.videogo.http.core.RetrofitFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
            if (data != null) {
                return data.clone();
            }
        }
        return fetchCloudFile(fileId);
    }

    /** The file from the stand-in server's cloud store, or null when it has none. */
    private static byte[] fetchCloudFile(String fileId) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(RetrofitFactory.getServerUrl() + "v3/standin/cloudfiles/"
                    + URLEncoder.encode(fileId, "UTF-8")).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK];
            try (InputStream in = connection.getInputStream()) {
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    data.write(buffer, 0, n);
                }
            }
            return data.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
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
