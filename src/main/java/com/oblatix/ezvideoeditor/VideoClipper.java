/*
 * Re-encodes a time range of a video file into an MP4 with the filter and watermarks drawn on each
 * frame, and copies the sound of that range unchanged. clipVideo opens two extractors on the same
 * input and the muxer on the calling thread, then hands them to a worker thread that runs cut and
 * releases all three afterwards. Inside cut, samples flow from the extractor to the decoder, into
 * FrameRenderer's SurfaceTexture, through the filter and watermarks onto the encoder's EGL
 * surface, then from the encoder to the muxer, with times shifted so the output starts at zero.
 * Audio is copied only after the video stream has ended, and only once the muxer has been started.
 * The paths must be set before clipVideo, which reads them at once, while the filter and listener
 * fields are read later on the worker thread.
 */
package com.oblatix.ezvideoeditor;

import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.Surface;

import com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter.GPUImageFilter;
import com.oblatix.ezvideoeditor.opengl.render.InputSurface;
import com.oblatix.ezvideoeditor.ui.WaterBean;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a stretch out of a video: its frames are decoded, drawn through the filter with the
 * watermarks over them, and encoded again (H.264); its sound is copied as it is. The work runs on
 * a thread of its own and the listener hears when it is done.
 */
public class VideoClipper {
    private static final String TAG = "VideoClipper";
    /**
     * Wait of 10,000 µs (10 ms) for each dequeue call on the decoder and encoder; a timeout only
     * lets the loop go on to the other side and try again.
     */
    private static final long TIMEOUT_US = 10000;

    /** Told when the cut video is written (or the cut gave up). */
    public interface OnVideoCutFinishListener {
        /**
         * Called on the clipping thread from its finally block, so it also runs after a failure
         * that was only logged.
         */
        void onFinish();
    }

    /** Draws the decoder's frames (an external texture) into a 2D texture the filter can read. */
    private static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    private String inputVideoPath;
    private String outputVideoPath;
    /**
     * May stay null: cut then draws through a plain GPUImageFilter, which copies the frame
     * unchanged.
     */
    private GPUImageFilter filter;
    /**
     * May stay null; the worker checks it before calling.
     */
    private OnVideoCutFinishListener listener;

    public void setInputVideoPath(String inputVideoPath) {
        this.inputVideoPath = inputVideoPath;
    }

    public void setOutputVideoPath(String outputVideoPath) {
        this.outputVideoPath = outputVideoPath;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setOnVideoCutFinishListener(OnVideoCutFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the cut of durationUs from startUs. A video that cannot be read, or has no picture,
     * is refused here.
     */
    public void clipVideo(final long startUs, final long durationUs, final List<WaterBean> waterBeans,
            Resources resources) throws IOException {
        // Two extractors on one file let video and audio be read at separate positions: the video
        // one drives decoding, and the audio one is seeked on its own once the video is done.
        final MediaExtractor videoExtractor = new MediaExtractor();
        final MediaExtractor audioExtractor = new MediaExtractor();
        try {
            videoExtractor.setDataSource(inputVideoPath);
            audioExtractor.setDataSource(inputVideoPath);
        } catch (IOException | RuntimeException e) {
            // The extractors are released here because the worker thread, which would otherwise
            // release them, is never started.
            videoExtractor.release();
            audioExtractor.release();
            throw e;
        }
        // Each extractor selects only its own track; audioTrack may be -1, which cut treats as
        // having no audio.
        final int videoTrack = selectTrack(videoExtractor, "video/");
        final int audioTrack = selectTrack(audioExtractor, "audio/");
        if (videoTrack < 0) {
            videoExtractor.release();
            audioExtractor.release();
            throw new IOException("no video track in " + inputVideoPath);
        }
        final MediaMuxer muxer;
        try {
            muxer = new MediaMuxer(outputVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            // The muxer is made last, so when the output cannot be opened, only the two extractors
            // need releasing before rethrowing.
            videoExtractor.release();
            audioExtractor.release();
            throw e;
        }
        // From here on the worker owns the extractors and the muxer; clipVideo returns without
        // waiting, and failures inside cut are logged, not thrown to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The end is startUs + durationUs, so a start of 2,000,000 and a duration of
                    // 3,000,000 give an end of 5,000,000 µs. A null watermark list becomes an
                    // empty one, so FrameRenderer can size its arrays from it.
                    cut(videoExtractor, videoTrack, audioExtractor, audioTrack, muxer, startUs, startUs + durationUs,
                            waterBeans == null ? new ArrayList<WaterBean>() : waterBeans);
                } catch (Exception e) {
                    Log.e(TAG, "clip failed", e);
                } finally {
                    videoExtractor.release();
                    audioExtractor.release();
                    // Guarded, so a failure while releasing the muxer cannot keep the listener
                    // from being called.
                    try {
                        muxer.release();
                    } catch (Exception e) {
                        Log.e(TAG, "muxer release", e);
                    }
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        }, "VideoClipper").start();
    }

    /**
     * Selects the first track whose MIME type starts with the prefix, e.g. "video/avc" for
     * "video/", and returns its index. Returns -1 when no track matches, leaving the extractor
     * with no track selected.
     */
    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * GL calls need the EGL context current on this thread, so the encoder surface is made current
     * first, then the renderer builds its GL objects, and only then is the decoder given the
     * renderer's surface.
     */
    private void cut(MediaExtractor videoExtractor, int videoTrack, MediaExtractor audioExtractor, int audioTrack,
            MediaMuxer muxer, long startUs, long endUs, List<WaterBean> waterBeans) throws IOException {
        MediaFormat inputFormat = videoExtractor.getTrackFormat(videoTrack);
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);

        MediaFormat outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate scales with the pixel count: 1280 x 720 is 921,600 pixels, times 4 gives
        // 3,686,400 bits per second.
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The encoder's input surface is created between configure and start; InputSurface wraps
        // it in an EGL context that becomes current on this thread.
        InputSurface inputSurface = new InputSurface(encoder.createInputSurface());
        inputSurface.initVideoDrawer(width, height);
        inputSurface.makeCurrent();
        encoder.start();

        // The renderer generates textures and compiles shaders in its constructor, so it must come
        // after makeCurrent.
        FrameRenderer renderer = new FrameRenderer(width, height, filter == null ? new GPUImageFilter() : filter,
                waterBeans);
        MediaCodec decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        // The decoder renders into the renderer's Surface instead of handing back pixel buffers.
        decoder.configure(inputFormat, renderer.surface, null, 0);
        decoder.start();

        try {
            // The audio track is added now, because tracks cannot be added once the muxer has
            // started, and drainEncoder starts it as soon as the video track is known.
            int audioMuxTrack = audioTrack >= 0 ? muxer.addTrack(audioExtractor.getTrackFormat(audioTrack)) : -1;
            // A one-element array, so that drainEncoder can store the video track index it adds;
            // -1 means the muxer has not been started.
            int[] videoMuxTrack = {-1};

            // Seeking to the sync sample at or before startUs lets the decoder begin at a key
            // frame; the frames before startUs are decoded but then dropped by the range test
            // below.
            videoExtractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            while (!decodeDone) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(index);
                        int size = videoExtractor.readSampleData(buffer, 0);
                        long time = videoExtractor.getSampleTime();
                        // Input stops at the end of the file or at the first sample past endUs;
                        // the end-of-stream buffer then makes the decoder flush its remaining
                        // frames and flag its last output, which ends the loop.
                        if (size < 0 || time > endUs) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, time, 0);
                            videoExtractor.advance();
                        }
                    }
                }
                // Output is polled on each pass even when no input was queued, so the decoder's
                // output side keeps moving.
                int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index >= 0) {
                    // Only frames that have data and a time within startUs..endUs are rendered.
                    // With a key frame at 1,500,000 and startUs 2,000,000, the frames from
                    // 1,500,000 up to 2,000,000 are released without rendering.
                    boolean inRange = info.size > 0 && info.presentationTimeUs >= startUs && info.presentationTimeUs <= endUs;
                    // Passing true sends the frame to the SurfaceTexture; passing false discards
                    // it.
                    decoder.releaseOutputBuffer(index, inRange);
                    if (inRange) {
                        // Waits for onFrameAvailable before drawing, since the frame reaches the
                        // SurfaceTexture asynchronously.
                        renderer.awaitFrame();
                        renderer.draw();
                        // A frame at 2,040,000 µs with startUs 2,000,000 is stamped 40,000 µs.
                        inputSurface.setPresentationTime(info.presentationTimeUs - startUs);
                        inputSurface.swapBuffers();
                        // Draining after each frame keeps the encoder's output from backing up;
                        // this non-final drain returns as soon as nothing is ready.
                        drainEncoder(encoder, muxer, videoMuxTrack, false);
                    }
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        decodeDone = true;
                    }
                }
            }
            // Ends the encoder's surface input; the final drain then loops until the encoder's
            // end-of-stream buffer.
            encoder.signalEndOfInputStream();
            drainEncoder(encoder, muxer, videoMuxTrack, true);

            // Audio is written only when the video track has started the muxer.
            if (audioMuxTrack >= 0 && videoMuxTrack[0] >= 0) {
                copyAudio(audioExtractor, muxer, audioMuxTrack, startUs, endUs);
            }
            decoder.stop();
            encoder.stop();
            // stop runs only on a started muxer; a clip with no encoded frame leaves the muxer
            // unstarted, and only clipVideo's release is called on it.
            if (videoMuxTrack[0] >= 0) {
                muxer.stop();
            }
        } finally {
            // Codecs, GL objects and the EGL context are released on every path, including
            // exceptions; the renderer's GL objects go before the InputSurface whose context holds
            // them.
            decoder.release();
            encoder.release();
            renderer.release();
            inputSurface.release();
        }
    }

    /** Writes what the encoder has ready; at the end, until its last buffer. */
    private static void drainEncoder(MediaCodec encoder, MediaMuxer muxer, int[] videoMuxTrack, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // With endOfStream false, a timeout ends the drain; with it true, the loop keeps
            // waiting until the end-of-stream buffer comes.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format change comes before the first encoded frame; adding the track and
                // starting the muxer here is what lets the writes below happen.
                videoMuxTrack[0] = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Codec-config buffers are skipped because the format given to addTrack already
                // carries that data to the muxer.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (info.size > 0 && !config && videoMuxTrack[0] >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(videoMuxTrack[0], data, info);
                }
                // Each buffer goes back to the encoder whether or not it was written.
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Copies compressed audio samples from the extractor straight into the muxer, shifting their
     * times by startUs as the video frames are.
     */
    private static void copyAudio(MediaExtractor extractor, MediaMuxer muxer, int track, long startUs, long endUs) {
        // One 256 KiB buffer is reused for each sample; each sample is written before the next
        // read overwrites it.
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The closest sync sample may lie before or after startUs; samples before startUs are
        // skipped by the time test below.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            if (size < 0 || time > endUs) {
                return;
            }
            if (time >= startUs) {
                // Offset 0 and the size just read, with the sample's own flags passed through.
                info.set(0, size, time - startUs, extractor.getSampleFlags());
                muxer.writeSampleData(track, buffer, info);
            }
            extractor.advance();
        }
    }

    /**
     * Takes the decoder's frames on a surface texture, and draws each through the filter with the
     * watermarks over it.
     */
    private static final class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Given to the decoder as its output; frames written to it reach surfaceTexture.
         */
        final Surface surface;
        private final SurfaceTexture surfaceTexture;
        private final int width;
        private final int height;
        private final GPUImageFilter filter;
        /**
         * Reads the external texture with OES_FRAGMENT_SHADER; the plain filter below draws the
         * watermarks.
         */
        private final GPUImageFilter copy = new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, OES_FRAGMENT_SHADER);
        private final GPUImageFilter overlay = new GPUImageFilter();
        private final List<WaterBean> waterBeans;
        /**
         * One texture for each watermark, in the same order as waterBeans.
         */
        private final int[] waterTextures;
        /**
         * External texture that the SurfaceTexture fills with each decoded frame.
         */
        private final int oesTexture;
        /**
         * Offscreen framebuffer whose colour attachment is frameTexture, so the decoded frame
         * becomes an ordinary 2D texture, the kind the filter samples.
         */
        private final int frameBuffer;
        private final int frameTexture;
        private final FloatBuffer cube = GPUImageFilter.toBuffer(GPUImageFilter.CUBE);
        private final FloatBuffer texture = GPUImageFilter.toBuffer(GPUImageFilter.TEXTURE);
        /**
         * Same coordinates as InputSurface's FLIPPED, used for the watermark bitmaps.
         */
        private final FloatBuffer flipped = GPUImageFilter.toBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
        /**
         * frameAvailable is set by the frame callback and cleared by awaitFrame on the worker, so
         * both sides go through frameLock.
         */
        private final Object frameLock = new Object();
        private boolean frameAvailable;

        FrameRenderer(int width, int height, GPUImageFilter filter, List<WaterBean> waterBeans) {
            this.width = width;
            this.height = height;
            this.filter = filter;
            this.waterBeans = waterBeans;
            // ids[0] is the external texture, ids[1] the framebuffer texture and ids[2] onward the
            // watermarks; three watermarks need five ids.
            int[] ids = new int[2 + waterBeans.size()];
            GLES20.glGenTextures(ids.length, ids, 0);
            oesTexture = ids[0];
            frameTexture = ids[1];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
            // Allocates width x height RGBA storage with no data; rendering into the framebuffer
            // fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            int[] buffers = new int[1];
            GLES20.glGenFramebuffers(1, buffers, 0);
            frameBuffer = buffers[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    frameTexture, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            waterTextures = new int[waterBeans.size()];
            for (int i = 0; i < waterBeans.size(); i++) {
                waterTextures[i] = ids[2 + i];
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, waterTextures[i]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // Each watermark bitmap is uploaded once here, and draw reuses its texture on
                // every frame.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, waterBeans.get(i).getBitmap(), 0);
            }
            filter.init();
            filter.onOutputSizeChanged(width, height);
            overlay.init();
            // Created last, on the external texture, with this object listening for new frames;
            // the worker thread has no Looper, so the callbacks come on the main looper's thread.
            surfaceTexture = new SurfaceTexture(oesTexture);
            surfaceTexture.setOnFrameAvailableListener(this);
            surface = new Surface(surfaceTexture);
        }

        @Override
        public void onFrameAvailable(SurfaceTexture texture) {
            synchronized (frameLock) {
                frameAvailable = true;
                frameLock.notifyAll();
            }
        }

        /**
         * Waits up to 2.5 s for the next frame, with the deadline fixed once: a wakeup after 1,000
         * ms waits at most 1,500 ms more. A timeout throws IllegalStateException, which ends cut.
         * An interrupt restores the thread's flag and returns without latching a frame.
         */
        void awaitFrame() {
            synchronized (frameLock) {
                long deadline = System.currentTimeMillis() + 2500;
                while (!frameAvailable) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        throw new IllegalStateException("decoded frame did not arrive");
                    }
                    try {
                        frameLock.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // Cleared before latching, so a frame that is signalled later is waited for on the
                // next call.
                frameAvailable = false;
            }
            // Latches the newest frame into oesTexture; it needs the worker's GL context current.
            surfaceTexture.updateTexImage();
        }

        void draw() {
            // the frame into the 2D texture
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glUseProgram(0);
            drawExternal();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // the filtered frame, then the watermarks, onto the encoder's surface
            GLES20.glViewport(0, 0, width, height);
            filter.onDraw(frameTexture, cube, texture);
            // Blending on source alpha lets the transparent parts of a watermark show the frame
            // beneath; it is turned off again after the loop.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            for (int i = 0; i < waterBeans.size(); i++) {
                WaterBean bean = waterBeans.get(i);
                int w = bean.getBitmap().getWidth();
                int h = bean.getBitmap().getHeight();
                // The GL viewport's origin is bottom-left, while the bean's y counts from the top:
                // a mark 100 px tall at y 20 in a 720 px frame gets a viewport at 720 - 20 - 100 =
                // 600. The viewport takes the bitmap's own size, so the mark is drawn unscaled.
                GLES20.glViewport(bean.getX(), height - bean.getY() - h, w, h);
                overlay.onDraw(waterTextures[i], cube, flipped);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
            // Reset so the next frame starts at full size.
            GLES20.glViewport(0, 0, width, height);
        }

        /** The copy program reads the external texture, so it is bound as one. */
        private void drawExternal() {
            // Compiled on the first frame, while the worker's context is current.
            if (!copy.isInitialized()) {
                copy.init();
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
            // Id 0 is passed because onDraw binds it to GL_TEXTURE_2D; the samplerExternalOES
            // reads the external texture bound on unit 0 just above.
            copy.onDraw(0, cube, texture);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }

        /**
         * Deletes the programs and the framebuffer, then the Surface and SurfaceTexture; it needs
         * the GL context current, so it runs before InputSurface.release.
         */
        void release() {
            filter.destroy();
            copy.destroy();
            overlay.destroy();
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            surface.release();
            surfaceTexture.release();
        }
    }
}
