/*
 * Wraps one AAC MediaCodec encoder. prepareEncoder creates and starts it from the
 * AudioConfiguration, offerEncoder feeds one PCM buffer and passes every ready output frame to the
 * listener, and stop releases it. If no encoder could be made, or after stop, offerEncoder does
 * nothing. The presentation time is kept here and counted from the PCM fed in.
 */
package com.oblatix.mediarecoder.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;

import java.nio.ByteBuffer;

/** Encodes recorded PCM to AAC with the device's codec; each frame goes to the listener. */
public class AudioEncoder {
    private static final String TAG = "AudioEncoder";
    /**
     * Microseconds: about 12 ms of waiting for an input buffer or the first output buffer.
     */
    private static final long TIMEOUT_US = 12000;

    private final AudioConfiguration configuration;
    private MediaCodec codec;
    private OnAudioEncodeListener listener;
    private long presentationUs;

    public AudioEncoder(AudioConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOnAudioEncodeListener(OnAudioEncodeListener listener) {
        this.listener = listener;
    }

    public void prepareEncoder() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, configuration.frequency,
                configuration.channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, configuration.aacProfile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, configuration.bitrate);
        // The input buffer is sized to at least one recorder buffer, so a whole read fits.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AudioUtils.getRecordBufferSize(configuration));
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            Log.e(TAG, "no AAC encoder", e);
            // A codec that was created but failed to configure or start is released. codec is left
            // null so offerEncoder does nothing.
            if (codec != null) {
                codec.release();
            }
            codec = null;
        }
    }

    /** Encodes one buffer of PCM and hands on the frames that are ready. */
    public synchronized void offerEncoder(byte[] pcm) {
        if (codec == null) {
            return;
        }
        // With no free input buffer within the timeout, this PCM buffer is dropped and the clock
        // does not advance.
        int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer input = codec.getInputBuffer(inputIndex);
            input.clear();
            input.put(pcm);
            codec.queueInputBuffer(inputIndex, 0, pcm.length, presentationUs, 0);
            int bytesPerFrame = configuration.channelCount * 2;
            // Time advances by the buffer's length in frames divided by the sample rate, counting
            // two bytes per sample. Example: 2048 bytes, mono, 16000 Hz gives 1000000*2048/2/16000
            // = 64000 us. Multiplying first, in long, keeps the fraction.
            presentationUs += 1000000L * pcm.length / bytesPerFrame / configuration.frequency;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        while (outputIndex >= 0) {
            ByteBuffer output = codec.getOutputBuffer(outputIndex);
            // Codec-config buffers hold the codec's setup data rather than a frame, so they are
            // not handed on.
            if (listener != null && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                output.position(info.offset);
                output.limit(info.offset + info.size);
                listener.onAudioEncode(output, info);
            }
            codec.releaseOutputBuffer(outputIndex, false);
            // After the first output the wait is 0, so only frames that are already ready are
            // drained.
            outputIndex = codec.dequeueOutputBuffer(info, 0);
        }
    }

    public synchronized void stop() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "encoder stop", e);
            }
            // Released even when stop threw.
            codec.release();
            codec = null;
        }
    }
}
