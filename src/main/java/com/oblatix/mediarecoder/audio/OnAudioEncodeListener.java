package com.oblatix.mediarecoder.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Gets the recorded sound: AAC frames from the encoder, or raw PCM when not encoding. */
public interface OnAudioEncodeListener {
    void onAudioEncode(ByteBuffer data, MediaCodec.BufferInfo info);

    void onAudioPCM(byte[] data, int length);
}
