package com.oblatix.mediarecoder.configuration;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;

/** How sound is recorded and encoded: sample rate, channels, sample size, AAC profile and bit rate. */
public final class AudioConfiguration {
    public final int frequency;
    public final int channelCount;
    public final int encoding;
    public final int aacProfile;
    public final int bitrate;

    public AudioConfiguration(int frequency, int channelCount, int encoding, int aacProfile, int bitrate) {
        this.frequency = frequency;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.aacProfile = aacProfile;
        this.bitrate = bitrate;
    }

    /** 16 kHz mono 16-bit, AAC-LC at 32 kbit/s: speech. */
    public static AudioConfiguration createDefault() {
        return new AudioConfiguration(16000, 1, AudioFormat.ENCODING_PCM_16BIT,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC, 32000);
    }
}
