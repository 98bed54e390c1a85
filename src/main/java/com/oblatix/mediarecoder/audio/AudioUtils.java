package com.oblatix.mediarecoder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;

/** Sizes for recording sound. */
public class AudioUtils {

    /** The recorder's minimum buffer for the configuration (a second's worth when the device gives none). */
    public static int getRecordBufferSize(AudioConfiguration configuration) {
        int channel = configuration.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int size = AudioRecord.getMinBufferSize(configuration.frequency, channel, configuration.encoding);
        if (size <= 0) {
            int bytesPerSample = configuration.encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
            size = configuration.frequency * configuration.channelCount * bytesPerSample;
        }
        return size;
    }
}
