/*
 * Posts a form request for timeline thumbnails on a shared download pool and reads the binary
 * reply as a header followed by repeated time, length and image records. getThumbnailInfos builds
 * the parameter list and hands it to an ImageThread. The thread makes the blocking call, splits
 * the stream with getByteWithOffset and bytesToInt, and decodes and logs each image. Nothing is
 * returned to callers; I/O errors are printed, and parsing stops at the first incomplete record.
 */
package com.videogo.playback.ui.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.videogo.restful.NameValuePair;
import com.videogo.restful.RestfulUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class CloudThumbnailHelper {
    public final static String TAG = CloudThumbnailHelper.class.getName();
    public ThreadManager.ThreadPoolProxy downloadPool;

    public static CloudThumbnailHelper instance;

    /**
     * Returns the shared helper, creating it on first use; the second null check runs under the
     * class lock, so callers racing past the outer check build only one instance.
     */
    public static CloudThumbnailHelper getInstance() {
        if (instance == null) {
            synchronized (CloudThumbnailHelper.class) {
                if (instance == null) {
                    instance = new CloudThumbnailHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Span, count and direction are always sent as 5, 10 and 1. Only the serial, channel, start
     * time, storage version and token come from the caller, and the method returns before any data
     * arrives.
     */
    public void getThumbnailInfos(String deviceSerial, int channelNo, String stUtcTime, int storageVersion, String token) {
        // The pool is fetched on the first call and reused afterwards.
        if (downloadPool == null) {
            downloadPool = ThreadManager.getDownloadPool();
        }

        List<NameValuePair> listParam = new ArrayList<>();
        listParam.add(new NameValuePair("method", "timelinepic"));
        listParam.add(new NameValuePair("dev", deviceSerial));
        listParam.add(new NameValuePair("channel", String.valueOf(channelNo)));
        listParam.add(new NameValuePair("time", stUtcTime));
        listParam.add(new NameValuePair("span", String.valueOf(5)));
        listParam.add(new NameValuePair("count", String.valueOf(10)));
        listParam.add(new NameValuePair("storageVersion", String.valueOf(storageVersion)));
        listParam.add(new NameValuePair("direction", String.valueOf(1)));
        listParam.add(new NameValuePair("token", token));

        ImageThread imageThread = new ImageThread(listParam, "https://thumbnail.example:8091/api/cloud");
        downloadPool.execute(imageThread);

    }

    public class ImageThread implements Runnable {
        public List<NameValuePair> list;
        public String url;

        private ImageThread(List<NameValuePair> list, String url) {
            this.list = list;
            this.url = url;
        }

        @Override
        public void run() {
            InputStream is = null;
            try {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                for (NameValuePair param : list) {
                    // Null values are sent as empty strings, so every pair still reaches the form
                    // body.
                    bodyBuilder.add(param.getName(), param.getValue() == null ? "" : param.getValue());
                }
                FormBody body = bodyBuilder.build();
                Request request = new Request.Builder().url(url).post(body).build();
                LogUtil.d(TAG + " url:", url);
                Call call = RestfulUtils.getInstance().getHttpClient(true).newCall(request);
                Response response = call.execute();

                response.body().contentLength();
                is = response.body().byteStream();

                // Stream layout: 11-byte header, then repeated [19-byte time][4-byte big-endian length][image data]
                byte[] byteHead = getByteWithOffset(is, 11);
                // A reply shorter than 11 bytes ends the task with nothing parsed.
                if (byteHead == null) {
                    return;
                }
                String headStr = new String(byteHead);
                LogUtil.d(TAG + " headStr", headStr);
                // Each pass reads one record; the loop ends at the end of the stream or at the
                // first record that is cut short.
                while (true) {
                    byte[] theTime = getByteWithOffset(is, 19);
                    if (theTime == null) {
                        break;
                    }
                    String timeStr = new String(theTime);
                    LogUtil.d(TAG + " timeStr", timeStr);
                    byte[] lenData = getByteWithOffset(is, 4);
                    if (lenData == null) {
                        break;
                    }
                    // Length bytes 00 00 01 F4 give 500, so the next 500 bytes are read as one
                    // image.
                    int length = bytesToInt(lenData);
                    // A length with the top bit set comes out negative, which getByteWithOffset
                    // rejects with null, ending the loop.
                    byte[] imgData = getByteWithOffset(is, length);
                    if (imgData == null) {
                        break;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    LogUtil.d(TAG + " bitmap", bitmap == null ? "" : bitmap.getByteCount() + "");
                }


            } catch (IOException e) {
                // I/O errors are only printed; the finally block still closes the stream.
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }


        /**
         * Reads exactly length bytes in chunks of at most 8192 and returns null for a negative
         * length or a stream that ends first, so partial data is never returned. For 20000 bytes
         * the reads ask for 8192, 8192 and 3616; a length of 0 returns an empty array.
         */
        private byte[] getByteWithOffset(InputStream is, int length) throws IOException {
            if (length < 0) {
                return null;
            }
            byte[] buffer = new byte[Math.min(length, 8192)];
            ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
            int offset = 0;
            while (offset < length) {
                int readLen = is.read(buffer, 0, Math.min(buffer.length, length - offset));
                if (readLen == -1) {
                    return null;
                }
                out.write(buffer, 0, readLen);
                offset += readLen;
            }
            return out.toByteArray();

        }

        /**
         * Combines the first four bytes big-endian and returns -1 for null; an array shorter than
         * four bytes throws ArrayIndexOutOfBoundsException.
         */
        public final int bytesToInt(byte[] bytes) {
            if (bytes == null) {
                return -1;
            }
            return (bytes[0] & 0xFF) << 24
                    | (bytes[1] & 0xFF) << 16
                    | (bytes[2] & 0xFF) << 8
                    | (bytes[3] & 0xFF);
        }
    }

    public static String getTag() {
        return TAG;
    }
}
