/*
 * Base class for a playback-screen feature that plugs into ComPlaybackActivity and also acts as
 * the MVP view for a presenter of type T. Loading, retry, waiting-dialog and toast calls, plus
 * navigation and resource lookups, are all forwarded to the host activity given to the
 * constructor, so the plugin keeps none of that UI state itself. The IPlaybackPlugin lifecycle and
 * layout hooks are empty here or return zero or null, so subclasses override only the ones they
 * need. onDestroy is the one hook with behavior: it unregisters this plugin's playback callback
 * from the host and then releases the presenter.
 */
package com.videogo.playback.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.videogo.exception.BaseException;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.ui.BaseContract;

public abstract class PlaybackPlugin<T extends BaseContract.Presenter> implements IPlaybackPlugin ,BaseContract.View<T>{

    public ComPlaybackActivity activity;

    //延迟拖动的时间
    public static final int DELAY_DRAG_SCROLL_TIME = 200;
    //默认回退时间
    public static final int REWIND_TIME = 10;

    /**
     * The host must be non-null, because every forwarding method dereferences it without a check.
     */
    public PlaybackPlugin(@NonNull ComPlaybackActivity mActivity) {
        this.activity = mActivity;
    }
    //<editor-fold desc="BaseContract.View">
    @Override
    public void showLoadingView() {
        activity.showLoadingView();
    }

    @Override
    public void dismissLoadingRetryView() {
        activity.dismissLoadingRetryView();
    }

    @Override
    public void showLoadingView(@StringRes int messageId, @StringRes int messageTip) {
        activity.showLoadingView(messageId, messageTip);
    }

    @Override
    public void showRetryView(View.OnClickListener onClickListener) {
        activity.showRetryView(onClickListener);
    }

    @Override
    public void showRetryView(@StringRes int messageId,@StringRes int messageTip, View.OnClickListener onClickListener) {
        activity.showRetryView(messageId, messageTip, onClickListener);
    }

    @Override
    public void showWaitingDialog(@Nullable String message) {
        activity.showWaitingDialog(message);
    }

    @Override
    public void dismissWaitingDialog() {
        activity.dismissWaitingDialog();
    }

    @Override
    public void showToast(String tips) {
        activity.showToast(tips);
    }

    @Override
    public void showToast(@StringRes int strId) {
        activity.showToast(strId);
    }

    @Override
    public void showToast(BaseException e) {
        activity.showToast(e);
    }


    @Override
    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Stays null until setPresenter is called; getPresenter returns it unchanged, and onDestroy
     * checks it before calling release.
     */
    public T mPresenter;

    @Override
    public void setPresenter(T mPresenter) {
        this.mPresenter = mPresenter;
    }
    //</editor-fold>

    public void startActivity(Intent intent){
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent,int resultCode){
        // Unlike startActivity, this passes the plugin itself to the host along with the intent
        // and code, so the host can tie the request to this plugin.
        activity.startActivityForResult(this ,intent,resultCode);
    }

    //<editor-fold desc="PlaybackActivity 接口回调">
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        //解绑
        activity.unregisterPlaybackCallback(this);

        // A presenter may never have been set, so release is guarded by the null check.
        if (mPresenter != null){
            mPresenter.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
    //</editor-fold>

    /**
     * 关闭页面
     */
    @Override
    public void closePage(){
        activity.closePage();
    }

    public boolean isLandscape() {
        // Orientation is not cached here; it is read from the host on every call.
        return getActivity().isLandscape();
    }

    @Override
    public void setFullScreenMode(boolean fullScreenMode) {

    }

    @Override
    public int getLeftLandSpaceWidth() {
        // Zero means the plugin reserves no landscape space on this side unless a subclass
        // overrides it.
        return 0;
    }

    @Override
    public int getRightLandSpaceWidth() {
        return 0;
    }

    @Override
    public int getButtomLandSpaceHeight() {
        return 0;
    }

    @Override
    public void hideLandSpaceAnimation(@Nullable Animator.AnimatorListener listener) {

    }

    @Override
    public void showLandSpaceAnimation(@Nullable Animator.AnimatorListener listener) {

    }



    public ComPlaybackActivity getActivity(){
        return activity;
    }

    public Context getContext(){
        // Returns the host's base context, not the activity itself, so it cannot stand in where an
        // Activity instance is required.
        return activity.getBaseContext();
    }

    public Resources getResources(){
        return activity.getResources();
    }

    public IPlaybackRelay getPlaybackRelay(){
        return activity.getIPlaybackRelay();
    }

    public void setPlaybackCallback(PlaybackCallback callback){
        // Registration is keyed by this plugin, and onDestroy uses that key to unregister it.
        activity.registerPlaybackCallback(this ,callback);
    }

    public PlaybackDeviceCameraInfo getDeviceCameraInfo(){
        return activity.getPlaybackDeviceCameraInfo();
    }

    @Override
    public View createControlView(LayoutInflater inflater, ViewGroup container) {
        // Null means the plugin adds no view to this area; subclasses override to supply one.
        return null;
    }

    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
