/*
 * Binds a YsDetectWindowHolder to thirteen views of its playback layout and wires nine of them to
 * click handlers. The cancel text calls onClose, the replay text calls onReplay, and the other
 * seven call onClick with the clicked view. The one-argument constructor searches the holder
 * itself as the root, while the two-argument form searches any given root. unbind reverses this
 * once: it nulls the holder's fields, then removes each listener through references the binding
 * kept for itself.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsDetectWindowHolder_ViewBinding implements Unbinder {
  public YsDetectWindowHolder target;

  /**
   * These nine fields mirror the clickable holder fields so unbind can still reach the views after
   * nulling the holder's references; the constructor sets each of them exactly once.
   */
  public View playbackVerticalCancelView;

  public View playbackBackTextView;

  public View shareView;

  public View collectView;

  public View soundView;

  public View playView;

  public View replayView;

  public View fullscreenView;

  public View drapupView;

  /**
   * This works only because the holder is itself a View; every id below must then be found within
   * the holder's own view tree.
   */
  @UiThread
  public YsDetectWindowHolder_ViewBinding(YsDetectWindowHolder target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if its id is missing or the view has another type, which stops
   * construction with the fields bound up to that point already set on the holder.
   */
  @UiThread
  public YsDetectWindowHolder_ViewBinding(final YsDetectWindowHolder holder, View view) {
    this.target = holder;

    holder.seekTime = Utils.findRequiredViewAsType(view, R.id.seek_time, "field 'seekTime'", TextView.class);

    // The cancel text has its own handler, onClose, instead of the shared onClick.
    View cancelButtonView = Utils.findRequiredView(view, R.id.playback_vertical_cancel, "field 'playbackVerticalCancel' and method 'onClose'");
    holder.playbackVerticalCancel = Utils.castView(cancelButtonView, R.id.playback_vertical_cancel, "field 'playbackVerticalCancel'", TextView.class);
    playbackVerticalCancelView = cancelButtonView;
    // Debounced listeners share one enabled flag, so a second tap on any debounced view is dropped
    // until the main thread re-enables clicks; fast taps on two buttons therefore do not both run.
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClose(v);
      }
    });

    View backTextView = Utils.findRequiredView(view, R.id.playback_back_text, "field 'playbackBackText' and method 'onClick'");
    holder.playbackBackText = Utils.castView(backTextView, R.id.playback_back_text, "field 'playbackBackText'", TextView.class);
    playbackBackTextView = backTextView;
    backTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View shareButtonView = Utils.findRequiredView(view, R.id.share_button, "field 'shareButton' and method 'onClick'");
    holder.shareButton = Utils.castView(shareButtonView, R.id.share_button, "field 'shareButton'", ImageButton.class);
    shareView = shareButtonView;
    shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View collectButtonView = Utils.findRequiredView(view, R.id.collect_button, "field 'collectButton' and method 'onClick'");
    holder.collectButton = Utils.castView(collectButtonView, R.id.collect_button, "field 'collectButton'", ImageButton.class);
    collectView = collectButtonView;
    collectButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // The background view is taken as a plain View with no cast and no listener.
    holder.playbackCtrlviewDownBgView = Utils.findRequiredView(view, R.id.playback_ctrlview_down_bgView, "field 'playbackCtrlviewDownBgView'");

    View soundButtonView = Utils.findRequiredView(view, R.id.sound_button, "field 'soundButton' and method 'onClick'");
    holder.soundButton = Utils.castView(soundButtonView, R.id.sound_button, "field 'soundButton'", ImageButton.class);
    soundView = soundButtonView;
    soundButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View playButtonView = Utils.findRequiredView(view, R.id.play_button, "field 'playButton' and method 'onClick'");
    holder.playButton = Utils.castView(playButtonView, R.id.play_button, "field 'playButton'", ImageButton.class);
    playView = playButtonView;
    playButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // The finish area gets no listener here; only the replay text below it is clickable, through
    // onReplay.
    holder.finishArea = Utils.findRequiredViewAsType(view, R.id.finish_area, "field 'finishArea'", LinearLayout.class);

    View replayTextView = Utils.findRequiredView(view, R.id.replay_text, "field 'replayText' and method 'onReplay'");
    holder.replayText = Utils.castView(replayTextView, R.id.replay_text, "field 'replayText'", TextView.class);
    replayView = replayTextView;
    replayTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onReplay(v);
      }
    });

    // The seek bar is only stored in the holder; this binding sets no change listener on it.
    holder.seekBar = Utils.findRequiredViewAsType(view, R.id.seek_bar, "field 'seekBar'", SeekBar.class);

    View fullscreenButtonView = Utils.findRequiredView(view, R.id.fullscreen_button, "field 'fullscreenButton' and method 'onClick'");
    holder.fullscreenButton = Utils.castView(fullscreenButtonView, R.id.fullscreen_button, "field 'fullscreenButton'", ImageButton.class);
    fullscreenView = fullscreenButtonView;
    fullscreenButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View drapupButtonView = Utils.findRequiredView(view, R.id.drapup_button, "field 'drapupButton' and method 'onClick'");
    holder.drapupButton = Utils.castView(drapupButtonView, R.id.drapup_button, "field 'drapupButton'", ImageButton.class);
    drapupView = drapupButtonView;
    drapupButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YsDetectWindowHolder holder = this.target;
    // Checking target first makes a repeated unbind fail with a clear message before any nulled
    // view field below is dereferenced.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All thirteen holder fields are cleared, including the four without listeners, so the holder
    // keeps no view of the released layout.
    holder.seekTime = null;
    holder.playbackVerticalCancel = null;
    holder.playbackBackText = null;
    holder.shareButton = null;
    holder.collectButton = null;
    holder.playbackCtrlviewDownBgView = null;
    holder.soundButton = null;
    holder.playButton = null;
    holder.finishArea = null;
    holder.replayText = null;
    holder.seekBar = null;
    holder.fullscreenButton = null;
    holder.drapupButton = null;

    // Removing listeners breaks the chain from view to listener to holder, and then the binding
    // drops its own view references. Only these nine views have a listener to remove.
    playbackVerticalCancelView.setOnClickListener(null);
    playbackVerticalCancelView = null;
    playbackBackTextView.setOnClickListener(null);
    playbackBackTextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    playView.setOnClickListener(null);
    playView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    fullscreenView.setOnClickListener(null);
    fullscreenView = null;
    drapupView.setOnClickListener(null);
    drapupView = null;
  }
}
