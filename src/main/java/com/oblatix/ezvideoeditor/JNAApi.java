package com.oblatix.ezvideoeditor;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA maps each method by name to a C function in libezvideoeditor, so the names must match the
 * exported symbols exactly.
 */
public interface JNAApi extends Library {
    /**
     * Loaded on first use of the interface. If the library cannot be found, JNA throws and the
     * interface fails to initialize.
     */
    JNAApi sJNAApi = Native.loadLibrary("ezvideoeditor", JNAApi.class);

    /**
     * 裁剪视频
     *
     * @param inputPath      视频路径
     * @param outputPath     导出路径
     * @param startSecond    起始秒数
     * @param durationSecond 时长（秒）
     * @return 是否成功
     */
    boolean clip_video(String inputPath, String outputPath, int startSecond, int durationSecond);

    /**
     * 替换音频轨道
     *
     * @param videoPath     视频路径
     * @param audioPath     音频路径
     * @param videoEditPath 导出路径
     * @return 是否成功
     */
    boolean replace_audio_track(String videoPath, String audioPath, String videoEditPath);

    /**
     * 添加音频轨道
     *
     * @param videoPath        视频路径
     * @param audioPath        音频路径
     * @param videoEditPath    导出路径
     * @param originalVoiceVol 原始音频的音量
     * @param audioVol         新加入音频的音量
     * @return 是否成功
     */
    boolean add_audio_track(String videoPath, String audioPath, String videoEditPath, float originalVoiceVol, float audioVol);
}
