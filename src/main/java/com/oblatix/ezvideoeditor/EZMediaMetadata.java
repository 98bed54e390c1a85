/*
 * Wraps a MediaMetadataRetriever opened on one media path and reads frames, duration, size and
 * rotation from it. Every reader is synchronized on the instance. Each returns null or 0 once the
 * retriever is gone, which happens if setDataSource failed in the constructor, after release, or
 * after finalization.
 */
package com.oblatix.ezvideoeditor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class EZMediaMetadata {
    public MediaMetadataRetriever mediaMetadata;

    /**
     * 创建元数据对象
     *
     * @param mediaPath 媒体资源的路径
     */
    public EZMediaMetadata(String mediaPath) {
        // On failure the partly built retriever is released and the field nulled, so the object
        // still exists but every getter reports null or 0.
        try {
            mediaMetadata = new MediaMetadataRetriever();
            mediaMetadata.setDataSource(mediaPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mediaMetadata) {
                try {
                    mediaMetadata.release();
                } catch (Exception releaseError) {
                    releaseError.printStackTrace();
                }
            }
            mediaMetadata = null;
        }
    }

    @Override
    public synchronized void finalize() throws Throwable {
        super.finalize();
        // Fallback release when release was never called; a field already nulled by release is
        // skipped.
        if (null != mediaMetadata) {
            mediaMetadata.release();
            mediaMetadata = null;
        }
    }

    /**
     * 获取当前时间戳的bitmap
     *
     * @param timeMill 时间戳
     * @return bitmap
     */
    public synchronized Bitmap getBitmapAt(long timeMill, int size) {
        if (null != mediaMetadata) {
            // timeMill is in milliseconds and getFrameAtTime takes microseconds, so 1500 ms
            // becomes 1,500,000. OPTION_PREVIOUS_SYNC picks the nearest sync frame at or before
            // that time.
            return mediaMetadata.getFrameAtTime(timeMill * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        }
        return null;
    }


    /**
     * 获取媒体资源的时长
     *
     * @return 单位：毫秒
     */
    public synchronized int getDuration() {
        if (null != mediaMetadata) {
            String duration = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(duration);
        }
        return 0;
    }

    /**
     * 获取媒体资源的高度
     */
    public synchronized int getHeight() {
        if (null != mediaMetadata) {
            String height = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // A missing key, for example in an audio-only file, gives 0 rather than a parse error.
            return null == height ? 0 : Integer.parseInt(height);
        }
        return 0;
    }

    /**
     * 获取媒体资源的旋转角度
     */
    public synchronized int getRotation() {
        if (null != mediaMetadata) {
            String rotation = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Degrees as stored in the file's metadata; an absent key gives 0.
            return null == rotation ? 0 : Integer.parseInt(rotation);
        }
        return 0;
    }

    /**
     * 获取媒体资源的宽度
     */
    public synchronized int getWidth() {
        if (null != mediaMetadata) {
            String width = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            return null == width ? 0 : Integer.parseInt(width);
        }
        return 0;
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        if (null != mediaMetadata) {
            try {
                mediaMetadata.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // Nulling the field makes later getters return defaults, and lets release be called
            // repeatedly without releasing twice.
            mediaMetadata = null;
        }
    }
}
