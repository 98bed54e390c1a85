/*
 * Connects a HomeVideoActivity to its layout. Each view field is looked up by id and cast to its
 * declared type. Six clickable views get a DebouncingOnClickListener that forwards the clicked
 * view to target.onClick, so that one method must tell the buttons apart by view. The clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. The
 * refresh button in the network error layout is held only here and has no activity field. unbind
 * nulls the activity's fields first and then removes the listeners, and a second call throws.
 */
package com.videogo.user.freelogin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.AdaptiveVideoView;
import com.videogo.widget.loading.RealPlayLoadingTextView;

public class HomeVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public HomeVideoActivity target;

  /**
   * Holds the same view as the activity field but separately, because unbind must still reach the
   * view to remove its listener after it has nulled the activity's references.
   */
  public View videoPortCloseView;

  public View mallButtonView;

  public View centerPlayBtnView;

  public View playPauseBtnView;

  public View fullScreenBtnView;

  public View playNetErrorRefreshBtnView;

  /**
   * Searches the window's decor view, so it must be called after the activity's setContentView, or
   * every required lookup fails.
   */
  @UiThread
  public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoActivity_ViewBinding(final HomeVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, and throws if the id is absent or the
    // type differs; the quoted description goes into that error message.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    View view;
    // Lookup and cast are split here because the uncast View is also needed for the listener and
    // for videoPortCloseView.
    view = Utils.findRequiredView(source, R.id.video_port_close, "field 'mVerticalClose' and method 'onClick'");
    target.mVerticalClose = Utils.castView(view, R.id.video_port_close, "field 'mVerticalClose'", ImageView.class);
    videoPortCloseView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it; the view argument tells
        // onClick which button fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_button, "field 'mMallBtn' and method 'onClick'");
    target.mMallBtn = Utils.castView(view, R.id.mall_button, "field 'mMallBtn'", Button.class);
    mallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVideoViewLayout = Utils.findRequiredViewAsType(source, R.id.video_view_layout, "field 'mVideoViewLayout'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AdaptiveVideoView.class);
    target.mShareEmuImg = Utils.findRequiredViewAsType(source, R.id.share_emu_img, "field 'mShareEmuImg'", ImageView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", RealPlayLoadingTextView.class);
    target.mPlayNetErrotLayout = Utils.findRequiredViewAsType(source, R.id.play_net_error_layout, "field 'mPlayNetErrotLayout'", LinearLayout.class);
    target.mErrorDescTv = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'mErrorDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'mCenterPlayBtn' and method 'onClick'");
    target.mCenterPlayBtn = Utils.castView(view, R.id.center_play_btn, "field 'mCenterPlayBtn'", Button.class);
    centerPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_pause_btn, "field 'mPlayOrPauseBtn' and method 'onClick'");
    target.mPlayOrPauseBtn = Utils.castView(view, R.id.play_pause_btn, "field 'mPlayOrPauseBtn'", Button.class);
    playPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.mn_tv_play_time, "field 'mPlayTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullScreen_btn, "field 'mFullScreenBtn' and method 'onClick'");
    target.mFullScreenBtn = Utils.castView(view, R.id.fullScreen_btn, "field 'mFullScreenBtn'", Button.class);
    fullScreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mn_tv_time, "field 'mTimeTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mn_seekBar, "field 'mSeekBar'", SeekBar.class);
    // Bound only to the method, with no activity field, so this view is reachable only through
    // playNetErrorRefreshBtnView.
    view = Utils.findRequiredView(source, R.id.play_net_error_refresh_btn, "method 'onClick'");
    playNetErrorRefreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.mParentLayout = null;
    target.mVerticalClose = null;
    target.mMallBtn = null;
    target.mVideoViewLayout = null;
    target.mVideoView = null;
    target.mShareEmuImg = null;
    target.mLoadingText = null;
    target.mPlayNetErrotLayout = null;
    target.mErrorDescTv = null;
    target.mCenterPlayBtn = null;
    target.mBottomMenu = null;
    target.mPlayOrPauseBtn = null;
    target.mPlayTimeTv = null;
    target.mFullScreenBtn = null;
    target.mTimeTv = null;
    target.mSeekBar = null;

    // The listeners capture target, so removing them stops these views from holding the activity.
    videoPortCloseView.setOnClickListener(null);
    videoPortCloseView = null;
    mallButtonView.setOnClickListener(null);
    mallButtonView = null;
    centerPlayBtnView.setOnClickListener(null);
    centerPlayBtnView = null;
    playPauseBtnView.setOnClickListener(null);
    playPauseBtnView = null;
    fullScreenBtnView.setOnClickListener(null);
    fullScreenBtnView = null;
    playNetErrorRefreshBtnView.setOnClickListener(null);
    playNetErrorRefreshBtnView = null;
  }
}
