// Stand-in for the native audio SDK's codec settings (com.mediaplayer.audio).
package com.mediaplayer.audio;

public class AudioCodecParam {
    public int nCodecType;
    public int nBitWidth;
    public int nSampleRate;
    public int nChannel;
    public int nBitRate;
    public int nVolume;
}
