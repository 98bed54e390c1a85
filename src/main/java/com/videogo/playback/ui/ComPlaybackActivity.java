/*
 * Base screen for playback. It keeps the display awake, owns an orientation helper that subclasses
 * drive through thin wrapper methods, and remembers the chosen playback quality. Subclasses supply
 * the device info, controller and relay through the abstract getters. The generic presenter type
 * lets callers get a typed presenter without casting.
 */
package com.videogo.playback.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.videogo.common.ScreenOrientationHelper;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackController;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.ui.BaseActivity;

public abstract class ComPlaybackActivity<T extends ComPlaybackContract.Presenter> extends BaseActivity<ComPlaybackContract.Presenter> implements ComPlaybackContract.View {

    /**
     * Created only in onCreate, so the orientation wrapper methods below must not be called before
     * onCreate has run.
     */
    public ScreenOrientationHelper mScreenOrientationHelper;
    /**
     * Starts at HD until setQualityEnum changes it; getQualityEnum returns whatever value was last
     * set.
     */
    public PlaybackQualityEnum quality = PlaybackQualityEnum.QUALITY_HD;

    public abstract PlaybackDeviceCameraInfo getPlaybackDeviceCameraInfo();

    public abstract PlaybackController getPlaybackController();

    public abstract IPlaybackRelay getIPlaybackRelay();

    @Override
    public T getPresenter() {
        // Unchecked cast: it holds only if the presenter stored earlier really was a T, which the
        // typed setPresenter below encourages.
        return (T) super.getPresenter();
    }

    public void setPresenter(T mPresenter) {
        super.setPresenter(mPresenter);
    }

    public void setHelpButtonVisible(int visibility) {
    }

    public void setTitleText(CharSequence text) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from dimming or locking for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mScreenOrientationHelper = new ScreenOrientationHelper(this, null, null, 2);
    }

    public void screenOrientationLandscape() {
        mScreenOrientationHelper.landscape();
    }

    public void screenOrientationPortrait() {
        mScreenOrientationHelper.portrait();
    }

    public void disableSensorOrientation() {
        mScreenOrientationHelper.disableSensorOrientation();
    }

    public void enableSensorOrientation() {
        mScreenOrientationHelper.enableSensorOrientation();
    }

    public boolean isLandscape() {
        // Reads the current resource configuration rather than the helper's state, so it reports
        // the orientation actually in effect.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * Has no body here, like the other empty hooks in this class; a subclass overrides it to act.
     */
    public void registerPlaybackCallback(IPlaybackPlugin plugin, PlaybackCallback callback) {

    }

    public void unregisterPlaybackCallback(IPlaybackPlugin plugin) {

    }

    public void startActivityForResult(IPlaybackPlugin callback, Intent intent, int requestCode) {

    }

    public void setQualityEnum(PlaybackQualityEnum quality) {
        this.quality = quality;
    }

    public PlaybackQualityEnum getQualityEnum() {
        return this.quality;
    }

    public void translatorPlaybackView() {

    }

    /** Closes the playback screen. */
    @Override
    public void closePage() {
        finish();
    }
}
