/*
 * Encodes a list of image files into an H.264 MP4. start creates the encoder and muxer on the
 * caller's thread. A worker thread then configures the encoder with a surface input and draws each
 * decoded image onto that surface with increasing timestamps. After each frame it drains encoded
 * output into the muxer. The muxer can only start once the encoder reports its output format, so
 * drainCoder and startMux share muxStarted, muxVideoTrack and lock to hold sample writes until
 * that happens.
 */
package com.oblatix.ezvideoeditor;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.oblatix.ezvideoeditor.opengl.render.InputSurface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 图片合成视频
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ImageCompressor {
    /**
     * Created in initVideoCodec on the worker thread and made current there, so all rendering must
     * stay on that thread.
     */
    public InputSurface inputSurface = null;
    public MediaCodec videoEncoder;
    public MediaMuxer mMediaMuxer;
    /**
     * Stays -1 until startMux adds the encoder's format as a track.
     */
    public int muxVideoTrack = -1;
    public int width;
    public int height;
    public int scaleType;
    /**
     * Set only under lock, together with the muxer start.
     */
    public boolean muxStarted;
    public Object lock = new Object();
    public int frameRate;

    public void start(String destPath, final List<String> imageFiles, int width,
                      int height, final int frameRate, int scaleType) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;

        try {
            videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // If either creation throws, the encoder is released and start returns without
            // launching the worker, reporting nothing to the caller.
            mMediaMuxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            if (videoEncoder != null) {
                videoEncoder.release();
                videoEncoder = null;
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                initVideoCodec();

                // Integer spacing between frames, e.g. frameRate 25 gives 40,000 and 30 gives
                // 33,333. The format below still declares 30 fps regardless.
                long gapPts = 1000000 / frameRate;
                inputSurface.setPresentationTime(0);

                for (int i = 0; i < imageFiles.size(); i++) {
                    inputSurface.renderBitmap(BitmapFactory.decodeFile(imageFiles.get(i)));
                    // Frame i is stamped i * gapPts, so the first frame sits at 0.
                    inputSurface.setPresentationTime(i * gapPts);
                    inputSurface.swapBuffers();
                    // Draining after every frame frees output buffers so the encoder can keep
                    // accepting surface input.
                    drainCoder(false);
                }

                // With end of stream signalled, drainCoder loops until the end-of-stream buffer
                // arrives, so every frame is written before shutdown.
                drainCoder(true);

                // The encoder stops before the muxer so that no sample write can follow
                // muxer.stop().
                videoEncoder.stop();
                videoEncoder.release();
                videoEncoder = null;
                mMediaMuxer.stop();
                mMediaMuxer.release();
                mMediaMuxer = null;
                inputSurface.release();
            }
        }){}.start();
    }

    private void initVideoCodec() {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // 3,000,000 bits per second, with a key frame every second.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 3 * 1000 * 1000);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // Surface color format is required because frames arrive through createInputSurface rather
        // than input byte buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        videoEncoder.configure(mediaFormat, null, null,
                MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created after configure and before start, as MediaCodec
        // requires.
        inputSurface = new InputSurface(videoEncoder.createInputSurface());
        inputSurface.initVideoDrawer(width, height);
        inputSurface.makeCurrent();

        videoEncoder.start();
    }

    private void drainCoder(boolean sendEOS) {
        if (sendEOS) {
            videoEncoder.signalEndOfInputStream();
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        ByteBuffer[] bufferArray = videoEncoder.getOutputBuffers();

        boolean drainEncode = true;
        while (drainEncode) {
            // A timeout of 0 polls without blocking, so the loop exits as soon as no output is
            // ready, unless end of stream was signalled; then it runs until the end-of-stream buffer.
            int outputIndex = videoEncoder.dequeueOutputBuffer(bufferInfo, 0);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!sendEOS) {
                    drainEncode = false;
                }
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Older MediaCodec can swap its output buffer array; reload it so indexes stay
                // valid.
                bufferArray = videoEncoder.getOutputBuffers();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Reported once, before the first data buffer; adding the track and starting the
                // muxer happen here.
                startMux(videoEncoder.getOutputFormat());
            } else if (outputIndex < 0) {
                // do nothing
            } else {
                ByteBuffer outBuffer = bufferArray[outputIndex];
                boolean endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

                if (endOfStream) {
                    drainEncode = false;
                }

                //add some condition for end flag
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is already carried in the output format given to addTrack,
                    // so the buffer is returned without writing it.
                    videoEncoder.releaseOutputBuffer(outputIndex, false);
                } else {
                    //wait for the muxer to start if not started yet
                    if (bufferInfo.size != 0) {
                        // Limits the buffer to the valid bytes the codec reported, e.g. offset 0
                        // and size 4096 expose bytes 0 to 4095.
                        outBuffer.position(bufferInfo.offset);
                        outBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        // Checks once without the lock, then again inside it, and waits for
                        // startMux to set the flag and notify.
                        if (!muxStarted) {
                            synchronized (lock) {
                                if (!muxStarted) {
                                    try {
                                        lock.wait();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        mMediaMuxer.writeSampleData(muxVideoTrack, outBuffer, bufferInfo);
                    }
                    // Every data buffer goes back to the codec whether or not it was written;
                    // false because there is no output surface to render to.
                    videoEncoder.releaseOutputBuffer(outputIndex, false);
                }
            }
        }
    }

    private void startMux(MediaFormat outputFormat) {
        // A track must be added before the muxer starts; its index is reused for every sample.
        muxVideoTrack = mMediaMuxer.addTrack(outputFormat);
        synchronized (lock) {
            // Ensures the muxer starts only once, even if the format is reported again.
            if (muxVideoTrack != -1 && !muxStarted) {
                mMediaMuxer.start();
                muxStarted = true;
                lock.notify();
            }
        }
    }
}
