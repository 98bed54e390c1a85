/*
 * Static entry points for video editing. Clipping a time range and replacing or adding an audio
 * track are forwarded to the native library through JNAApi. ClipperTools instead collects input
 * and output paths, time range, overlays, filter and listener, then hands them to VideoClipper. An
 * application context is held statically, and setApplicationContext must run before
 * ClipperTools.execute, which reads resources through it.
 */
package com.oblatix.ezvideoeditor;

import android.content.Context;
import android.util.Log;

import com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter.GPUImageFilter;
import com.oblatix.ezvideoeditor.ui.MagicFilterFactory;
import com.oblatix.ezvideoeditor.ui.MagicFilterType;
import com.oblatix.ezvideoeditor.ui.WaterBean;

import java.io.IOException;
import java.util.ArrayList;

public class EZVideoEditor {
    public static Context sContext;
    public static int screenWidth = 1080;

    public static void setApplicationContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 视频剪辑
     *
     * @param videoPath      视频路径
     * @param cropVideoPath  导出路径
     * @param startSecond    起始秒数
     * @param durationSecond 时长（秒）
     * @return 是否成功
     */
    public static boolean clipVideo(String videoPath, String cropVideoPath, int startSecond, int durationSecond) {
        Log.d("EZVideoEditor", "clipVideo startSecond = " + startSecond + " durationSecond = " + durationSecond);
        // Times here are whole seconds, unlike ClipperTools, which takes milliseconds.
        return JNAApi.sJNAApi.clip_video(videoPath, cropVideoPath, startSecond, durationSecond);
    }

    /**
     * 替换音频轨道
     *
     * @param videoPath     视频路径（包含视频和音频）
     * @param audioPath     音频路径
     * @param videoEditPath 导出路径
     * @return 是否成功
     */
    public static boolean replaceAudioTrack(String videoPath, String audioPath, String videoEditPath) {
        return JNAApi.sJNAApi.replace_audio_track(videoPath, audioPath, videoEditPath);
    }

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
    public static boolean add_audio_track(String videoPath, String audioPath, String videoEditPath, float originalVoiceVol, float audioVol) {
        // Both volumes are passed unchanged to the native call; their scale is set by the native
        // side.
        return JNAApi.sJNAApi.add_audio_track(videoPath, audioPath, videoEditPath, originalVoiceVol, audioVol);
    }

    /**
     * Builder: each setter stores one value and returns this so calls chain. Nothing is checked
     * until execute.
     */
    public static class ClipperTools {
        public String inFile;
        public String outFile;
        public ArrayList<WaterBean> waterBeans;
        public long startMs;
        public long durationMs;
        public GPUImageFilter filter;
        public VideoClipper.OnVideoCutFinishListener onVideoCutFinishListener;

        public static ClipperTools create() {
            return new ClipperTools();
        }

        public ClipperTools setFile(String inFile, String outFile) {
            this.inFile = inFile;
            this.outFile = outFile;
            return this;
        }

        public ClipperTools setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }

        public ClipperTools setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public ClipperTools setImageViews(ArrayList<WaterBean> waterBeans) {
            this.waterBeans = waterBeans;
            return this;
        }

        public ClipperTools setFilter(GPUImageFilter filter) {
            this.filter = filter;
            return this;
        }


        public ClipperTools setFilterType(MagicFilterType magicFilterType) {
            // Overwrites any filter given through setFilter; whichever of the two is called last
            // wins.
            this.filter = MagicFilterFactory.initFilters(magicFilterType);
            return this;
        }

        public ClipperTools setListener(VideoClipper.OnVideoCutFinishListener listener) {
            onVideoCutFinishListener = listener;
            return this;
        }

        public void execute() throws IOException {
            VideoClipper clipper = new VideoClipper();
            clipper.setInputVideoPath(inFile);
            clipper.setOutputVideoPath(outFile);
            clipper.setFilter(filter);
            clipper.setOnVideoCutFinishListener(onVideoCutFinishListener);
            // Milliseconds become microseconds, e.g. startMs 2000 becomes 2,000,000; getContext()
            // must already be set or this throws.
            clipper.clipVideo(startMs * 1000, durationMs * 1000, waterBeans, getContext().getResources());
        }
    }
}
