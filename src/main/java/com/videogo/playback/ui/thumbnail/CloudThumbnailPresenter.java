/*
 * Requests timeline thumbnails through ThumbnailApi and parses the streamed reply in the
 * observer's onNext, using the same 11-byte header and repeated 19-byte time, 4-byte length and
 * image records as the helper. getByteWithOffset pulls exact byte counts, and bytesToInt, reached
 * through parseLength, turns each length into an int. A short header, an I/O error and a stream
 * error all call view.getThumbnailInfos(); a fully parsed stream makes no view call.
 */
package com.videogo.playback.ui.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.videogo.http.api.ThumbnailApi;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CloudThumbnailPresenter extends BasePresenter implements CloudThumbnailContract.Presenter {
    public final static String TAG = CloudThumbnailPresenter.class.getName();

    /**
     * Must be set before getThumbnailInfos runs, since it supplies the observable of the raw
     * response stream.
     */
    public ThumbnailApi thumbnailApi;

    /**
     * Must be set before any failure path runs, because each of them calls it.
     */
    public CloudThumbnailContract.View view;

    @Override
    public void getThumbnailInfos(String deviceSerial, int channelNo, String stUtcTime, int storageVersion, int span, int count, int direction, String token) {
        subscribe(thumbnailApi.getThumbnailInfos(deviceSerial, channelNo, stUtcTime, storageVersion, span, count, direction, token), new Observer<InputStream>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InputStream is) {
                try {
                    byte[] byteHead = getByteWithOffset(is, 11);
                    if (byteHead == null) {
                        //请求失败
                        view.getThumbnailInfos();
                        return;
                    }
                    String headStr = new String(byteHead);
                    LogUtil.d(TAG + " headStr", headStr);
                    // Records are read until the stream ends or one is cut short; both endings
                    // leave the loop without calling the view.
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
                        String lenDataStr = new String(timeStr);
                        LogUtil.d(TAG + "lenDataStr ", lenDataStr);
                        // A length with its top bit set comes out negative, so getByteWithOffset
                        // returns null and the loop ends.
                        int length = parseLength(CloudThumbnailPresenter.this,lenData);
                        byte[] imgData = getByteWithOffset(is, length);
                        if (imgData == null) {
                            break;
                        }
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                        LogUtil.d(TAG + " bitmap", bitmap == null ? "" : bitmap.getByteCount() + "");
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    //请求失败
                    view.getThumbnailInfos();

                } finally {
                    // The stream is closed whether parsing finished, broke off or failed; errors
                    // from close are ignored.
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }


            // Stream errors reach the same view callback as parse failures, so the view cannot
            // tell them apart.
            @Override
            public void onError(Throwable e) {
                //请求失败
                view.getThumbnailInfos();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * A static entry point that delegates to the given presenter's bytesToInt.
     */
    public static int parseLength(CloudThumbnailPresenter cloudThumbnailPresenter, byte[] lenData) {
        return cloudThumbnailPresenter.bytesToInt(lenData);
    }


    /**
     * Returns exactly length bytes, read in chunks of at most 8192, or null for a negative length
     * or a stream that ends early.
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
     * Big-endian, so bytes 00 00 01 F4 give 500; null gives -1.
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

    public static String getTag() {
        return TAG;
    }
}
