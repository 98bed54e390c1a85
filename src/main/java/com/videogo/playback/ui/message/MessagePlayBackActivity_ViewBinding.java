/*
 * Binds MessagePlayBackActivity's view fields and click handling to a view tree, and later undoes
 * that binding. The constructor looks up each required view id under a root view and stores the
 * view in the activity's field. For the seven clickable views it also attaches a debouncing
 * listener that forwards to the activity's single onClick, and keeps its own reference to each
 * view so unbind can detach it. unbind clears the activity's fields and these references, so each
 * instance is meant to be constructed once and then unbound once.
 */
package com.videogo.playback.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.playback.widget.RecordVideoLayout;

public class MessagePlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  public MessagePlayBackActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners; the two
   * back buttons appear only here, since the activity has no field for them.
   */
  public View playButtonView;

  public View fullVideosTvView;

  public View previouslyBtnView;

  public View landPreviouslyBtnView;

  public View collectionBtnView;

  public View portraitBackButtonView;

  public View landBackButtonView;

  @UiThread
  public MessagePlayBackActivity_ViewBinding(MessagePlayBackActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePlayBackActivity_ViewBinding(final MessagePlayBackActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first, so the same instance can be
    // cast into the activity field and also given a listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ViewGroup.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mTitleTv'", TextView.class);
    target.msgPlayCl = Utils.findRequiredViewAsType(source, R.id.message_play_cl, "field 'msgPlayCl'", ViewGroup.class);
    target.mPlaybackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'mPlaybackView'", PlaybackView.class);
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent, so a layout missing any of these ids fails construction instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending;
    // all seven listeners call the same target.onClick, so only the passed view tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_videos_tv, "field 'mFullVideosTv' and method 'onClick'");
    target.mFullVideosTv = Utils.castView(view, R.id.full_videos_tv, "field 'mFullVideosTv'", TextView.class);
    fullVideosTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlaybackProgressBar = Utils.findRequiredViewAsType(source, R.id.playback_progress_bar, "field 'mPlaybackProgressBar'", PlaybackProgressBar.class);
    target.mRecordVideoLayout = Utils.findRequiredViewAsType(source, R.id.message_playback_video_container, "field 'mRecordVideoLayout'", RecordVideoLayout.class);
    // Both the portrait and the landscape containers are bound, so the layout must contain both
    // ids whatever the current orientation.
    target.mLandRecordVideoLayout = Utils.findRequiredViewAsType(source, R.id.message_playback_landspace_video_container, "field 'mLandRecordVideoLayout'", RecordVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.message_playback_previously_btn, "field 'msgPlaybackCaptureBtn' and method 'onClick'");
    target.msgPlaybackCaptureBtn = Utils.castView(view, R.id.message_playback_previously_btn, "field 'msgPlaybackCaptureBtn'", ImageButton.class);
    previouslyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_playback_landspace_previously_btn, "field 'msgLandPlaybackCaptureBtn' and method 'onClick'");
    target.msgLandPlaybackCaptureBtn = Utils.castView(view, R.id.message_playback_landspace_previously_btn, "field 'msgLandPlaybackCaptureBtn'", ImageButton.class);
    landPreviouslyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_playback_collection_btn, "field 'msgPlaybackCollectionBtn' and method 'onClick'");
    target.msgPlaybackCollectionBtn = Utils.castView(view, R.id.message_playback_collection_btn, "field 'msgPlaybackCollectionBtn'", ImageButton.class);
    collectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.landscape_layout, "field 'mLandscapeLayout'", ViewGroup.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_Layout, "field 'mBottomLayout'", ViewGroup.class);
    target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayLayout'", ViewGroup.class);
    // This button has no activity field; only its click wiring and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.playback_portrait_back_button, "method 'onClick'");
    portraitBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_portrait_landspace_back_button, "method 'onClick'");
    landBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so any later call hits the guard above.
    this.target = null;

    target.mTitleBar = null;
    target.mTitleTv = null;
    target.msgPlayCl = null;
    target.mPlaybackView = null;
    target.mPlayButton = null;
    target.mFullVideosTv = null;
    target.mPlaybackProgressBar = null;
    target.mRecordVideoLayout = null;
    target.mLandRecordVideoLayout = null;
    target.msgPlaybackCaptureBtn = null;
    target.msgLandPlaybackCaptureBtn = null;
    target.msgPlaybackCollectionBtn = null;
    target.mLandscapeLayout = null;
    target.mBottomLayout = null;
    target.mPlayLayout = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer hold a path back to it.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    fullVideosTvView.setOnClickListener(null);
    fullVideosTvView = null;
    previouslyBtnView.setOnClickListener(null);
    previouslyBtnView = null;
    landPreviouslyBtnView.setOnClickListener(null);
    landPreviouslyBtnView = null;
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    portraitBackButtonView.setOnClickListener(null);
    portraitBackButtonView = null;
    landBackButtonView.setOnClickListener(null);
    landBackButtonView = null;
  }
}
