/*
 * An abstract playback plugin that serves as its own trim view and returns its presenter cast to
 * the generic type. Subclasses supply the time range, cloud file checks, picture path, scroll
 * state and tip.
 */
package com.videogo.playback.ui.timeslice;

import androidx.annotation.NonNull;

import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;

/**
 * 回放业务扩展类
 * 抽象主要方法，由子类自己实现
 */
public abstract class PlayBackBusinessPlus<T extends CloudTrimContract.Presenter> extends PlaybackPlugin implements CloudTrimContract.View {

    public PlayBackBusinessPlus(@NonNull ComPlaybackActivity activity) {
        super(activity);
    }

    @Override
    public T getPresenter() {
        // The cast is unchecked, so a presenter of another type fails with ClassCastException
        // where the caller uses the result as T.
        return (T) super.getPresenter();
    }

    public abstract long getStartTime();
    public abstract long getEndTime();
    public abstract boolean hasValidCloudFiles();
    public abstract void setPicPath(String path);
    public abstract boolean isTimebarScroll();
    public abstract void noValidCloudFilesTip();
}
