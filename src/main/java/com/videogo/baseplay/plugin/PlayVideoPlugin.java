/*
 * Base class for player-page plugins: it keeps the owning activity and an on/off flag, and answers
 * every IPlayVideoPlugin hook with a default. A subclass overrides only the views and lifecycle
 * calls it needs. The paired create and get methods for the landscape, other and cloud-ad views
 * all return null here, so a plugin that overrides neither shows nothing in that slot.
 */
package com.videogo.baseplay.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.baseplay.BasePlayerActivity;

/**
 * 播放页插件基类：持有所在的播放页和插件开关；没有某类视图的插件不创建它（返回 null）
 */
public abstract class PlayVideoPlugin implements IPlayVideoPlugin {

    /**
     * Set once by the constructor and never replaced, so every hook of a plugin sees the same
     * page.
     */
    private final BasePlayerActivity activity;

    /**
     * Starts false; only setPluginOn changes it, and nothing in this class reads it to decide
     * anything.
     */
    private boolean pluginOn;

    public PlayVideoPlugin(BasePlayerActivity activity) {
        this.activity = activity;
    }

    public BasePlayerActivity getActivity() {
        return activity;
    }

    @Override
    public boolean getPluginOn() {
        return pluginOn;
    }

    @Override
    public void setPluginOn(boolean on) {
        pluginOn = on;
    }

    /**
     * Returning null is the default for a plugin that has no landscape view.
     */
    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createOtherView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createCloudAdView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View getLandscapeView() {
        return null;
    }

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public View getCloudAdView() {
        return null;
    }

    /**
     * Each lifecycle hook below does nothing by default, so subclasses override only the ones they
     * react to.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Every plugin that does not override this answers true.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void videoViewOutScreen(boolean out) {
    }
}
