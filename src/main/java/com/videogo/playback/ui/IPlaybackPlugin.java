package com.videogo.playback.ui;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * A piece of a playback screen: the screen hands it its lifecycle, and places the views it makes
 * in the control, play and landscape slots.
 */
public interface IPlaybackPlugin {

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void dispatchTouchEvent(MotionEvent ev);

    void onWindowFocusChanged(boolean hasFocus);

    void closePage();

    void setFullScreenMode(boolean fullScreenMode);

    int getLeftLandSpaceWidth();

    int getRightLandSpaceWidth();

    int getButtomLandSpaceHeight();

    void hideLandSpaceAnimation(@Nullable Animator.AnimatorListener listener);

    void showLandSpaceAnimation(@Nullable Animator.AnimatorListener listener);

    View createControlView(LayoutInflater inflater, ViewGroup container);

    View createPlayView(LayoutInflater inflater, ViewGroup container);

    View createLandscapeView(LayoutInflater inflater, ViewGroup container);

    /** Sizes the plugin's views for the current play window. */
    void updateWindowSize();

    /** Shows the plugin's state while the video is loading. */
    void showLoadingAnim();
}
