/*
 * Contract for a play-page plugin: the page asks it to create its views for each area in a parent,
 * reads them back through the getters, switches it on or off, and forwards its lifecycle,
 * configuration, result, back-key, drag and layout events to it.
 */
package com.videogo.baseplay.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 播放页插件：各自创建播放、控制、横屏、业务、广告及其他视图，并跟随播放页的生命周期
 */
public interface IPlayVideoPlugin {

    View createPlayView(LayoutInflater inflater, ViewGroup parent);

    View createControlView(LayoutInflater inflater, ViewGroup parent);

    View createLandscapeView(LayoutInflater inflater, ViewGroup parent);

    View createOtherView(LayoutInflater inflater, ViewGroup parent);

    View createCloudAdView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Unlike the other views, the business view also receives the name of the page it was opened
     * from.
     */
    View createBusView(LayoutInflater inflater, ViewGroup parent, String fromPage);

    View getPlayView();

    View getControlView();

    View getLandscapeView();

    View getOtherView();

    View getCloudAdView();

    View getBusView();

    /**
     * 插件是否处于显示（工作）状态
     */
    boolean getPluginOn();

    void setPluginOn(boolean on);

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @return false 插件已处理返回键，页面不退出
     */
    boolean onBackPressed();

    void onDrapUp();

    void onDrapDown();

    void hasFullScreen(boolean fullScreen);

    void setVideoPadding(int left, int right);

    /**
     * The new video size and a ratio array, named radio here.
     */
    void updateVideoLayout(int width, int height, int[] radio);

    void videoViewOutScreen(boolean out);
}
