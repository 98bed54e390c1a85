/*
 * Binder for PlaybackProgressBar: the constructor looks up each required child under source,
 * stores it in the bar's public fields, and wires the play, sound and fullscreen buttons to the
 * bar's onClick through debouncing listeners. It keeps those three button views so unbind can
 * detach their listeners later. unbind clears the bar's fields and its own references and may run
 * only once; a second call throws IllegalStateException.
 */
package com.videogo.add;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.CheckTextButton;

public class PlaybackProgressBar_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  public PlaybackProgressBar target;

  public View soundButtonView;

  public View playButtonView;

  public View fullscreenButtonView;

  @UiThread
  public PlaybackProgressBar_ViewBinding(PlaybackProgressBar target) {
    // Uses the bar itself as the search root; the bar's own constructor instead passes its
    // inflated layout root as source.
    this(target, target);
  }

  @UiThread
  public PlaybackProgressBar_ViewBinding(final PlaybackProgressBar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, so a layout
    // lacking any of these views fails here rather than at first use.
    target.mBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'mBeginTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mProgressSeekbar = Utils.findRequiredViewAsType(source, R.id.progress_seekbar, "field 'mProgressSeekbar'", SeekBar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ViewGroup.class);
    target.mLeftControlLayout = Utils.findRequiredViewAsType(source, R.id.left_control_layout, "field 'mLeftControlLayout'", ViewGroup.class);
    target.mRightControlLayout = Utils.findRequiredViewAsType(source, R.id.right_control_layout, "field 'mRightControlLayout'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mPlaybackProgressLayout = Utils.findRequiredViewAsType(source, R.id.playback_progress_layout, "field 'mPlaybackProgressLayout'", ViewGroup.class);
    // The view is fetched untyped first so the same object can be cast into the field and also
    // given a click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.sound_btn, "field 'mSoundBtn' and method 'onClick'");
    target.mSoundBtn = Utils.castView(view, R.id.sound_btn, "field 'mSoundBtn'", ImageView.class);
    soundButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding v to the bar's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onClick'");
    target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", CheckTextButton.class);
    fullscreenButtonView = view;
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
    PlaybackProgressBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeated call is rejected even if a
    // later step throws.
    this.target = null;

    target.mBeginTimeTv = null;
    target.mEndTimeTv = null;
    target.mProgressSeekbar = null;
    target.mProgressLayout = null;
    target.mLeftControlLayout = null;
    target.mRightControlLayout = null;
    target.mProgressBar = null;
    target.mPlaybackProgressLayout = null;
    target.mSoundBtn = null;
    target.mPlayBtn = null;
    target.mFullscreenButton = null;

    // Removing the listeners stops the button views from holding references to this binder and the
    // bar.
    soundButtonView.setOnClickListener(null);
    soundButtonView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    fullscreenButtonView.setOnClickListener(null);
    fullscreenButtonView = null;
  }
}
