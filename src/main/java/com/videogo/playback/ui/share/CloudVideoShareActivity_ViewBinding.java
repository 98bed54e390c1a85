/*
 * Binds the cloud-video share screen's layout views to fields of CloudVideoShareActivity and
 * routes eight clickable views to its single onClick handler. The constructor looks up each view
 * by id under a root view, checks its type and assigns it to the activity. For clickable views it
 * also keeps the raw view in a field of this class. unbind reverses this: it can run only once,
 * nulls the activity's fields, then detaches each kept view's listener. The activity's layout must
 * already be set before binding, because every lookup is required.
 */
package com.videogo.playback.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.widget.TitleBar;

public class CloudVideoShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public CloudVideoShareActivity target;

  /**
   * This and the next seven view fields hold the clickable views so unbind can clear their
   * listeners; the three share-target views have no activity field, so these fields are their only
   * reference.
   */
  public View playButtonView;

  public View checkCollectView;

  public View locationLayoutView;

  public View backButtonView;

  public View protocolView;

  public View wxFriendView;

  public View wxCircleView;

  public View qqFriendView;

  @UiThread
  public CloudVideoShareActivity_ViewBinding(CloudVideoShareActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudVideoShareActivity_ViewBinding(final CloudVideoShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mPlaybackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'mPlaybackView'", PlaybackView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Found untyped first because the same view both fills a field and gets a listener; castView
    // then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next pass,
    // so a quick double tap reaches onClick once; every bound view calls the same onClick, passing
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlaybackProgressBar = Utils.findRequiredViewAsType(source, R.id.playback_progress_bar, "field 'mPlaybackProgressBar'", PlaybackProgressBar.class);
    target.mSharingTo = Utils.findRequiredViewAsType(source, R.id.sharing_to_tv, "field 'mSharingTo'", TextView.class);
    target.mSharingLayout = Utils.findRequiredViewAsType(source, R.id.sharing_layout, "field 'mSharingLayout'", ViewGroup.class);
    target.mCloudTimeInfo = Utils.findRequiredViewAsType(source, R.id.cloud_time_info, "field 'mCloudTimeInfo'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mShareMessageTv = Utils.findRequiredViewAsType(source, R.id.share_message_tv, "field 'mShareMessageTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_collect, "field 'mCheckCollect' and method 'onClick'");
    target.mCheckCollect = Utils.castView(view, R.id.check_collect, "field 'mCheckCollect'", ImageView.class);
    checkCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'mLocationLayout' and method 'onClick'");
    target.mLocationLayout = Utils.castView(view, R.id.location_layout, "field 'mLocationLayout'", ViewGroup.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_portrait_back_button, "field 'mPlaybackPortraitBackButton' and method 'onClick'");
    target.mPlaybackPortraitBackButton = Utils.castView(view, R.id.playback_portrait_back_button, "field 'mPlaybackPortraitBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareInfoLayout = Utils.findRequiredViewAsType(source, R.id.share_info_layout, "field 'mShareInfoLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.share_protocol_tv, "field 'mSharingProtocolTv' and method 'onClick'");
    target.mSharingProtocolTv = Utils.castView(view, R.id.share_protocol_tv, "field 'mSharingProtocolTv'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSharingInfoTv = Utils.findRequiredViewAsType(source, R.id.sharing_info_tv, "field 'mSharingInfoTv'", TextView.class);
    // Share targets are bound only for clicks and have no activity field, so the description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.sharing_to_wx_friend_tv, "method 'onClick'");
    wxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharing_to_wx_circle_tv, "method 'onClick'");
    wxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharing_to_qq_friend_tv, "method 'onClick'");
    qqFriendView = view;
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
    CloudVideoShareActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mPlaybackView = null;
    target.mTitleBar = null;
    target.mPlayButton = null;
    target.mPlaybackProgressBar = null;
    target.mSharingTo = null;
    target.mSharingLayout = null;
    target.mCloudTimeInfo = null;
    target.mLocationTv = null;
    target.mShareMessageTv = null;
    target.mCheckCollect = null;
    target.mLocationLayout = null;
    target.mPlaybackPortraitBackButton = null;
    target.mShareInfoLayout = null;
    target.mSharingProtocolTv = null;
    target.mSharingInfoTv = null;

    // Each listener reaches the activity through the captured target, so it is removed before the
    // view reference is dropped.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    checkCollectView.setOnClickListener(null);
    checkCollectView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    wxFriendView.setOnClickListener(null);
    wxFriendView = null;
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
    qqFriendView.setOnClickListener(null);
    qqFriendView = null;
  }
}
