/*
 * Binds a YsPlaybackControlHolder to seven views found by id under the given root. Five image
 * buttons send debounced clicks to the holder's onClick, and a backup container and a red-dot view
 * get no listener. unbind may run only once: it nulls every holder field, then removes the five
 * listeners through views this binding kept for itself.
 */
package com.videogo.playbackcomponent.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackControlHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  public YsPlaybackControlHolder target;

  /**
   * The binding's own handles on the five buttons, needed because unbind nulls the holder's copies
   * before it detaches listeners.
   */
  public View captureView;

  public View recordView;

  public View fisheyeView;

  public View qualityView;

  public View backupView;

  @UiThread
  public YsPlaybackControlHolder_ViewBinding(final YsPlaybackControlHolder holder, View view) {
    this.target = holder;

    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageButton; either failure stops construction and leaves the holder with only the fields
    // bound so far.
    View captureButtonView = Utils.findRequiredView(view, R.id.capture_button, "field 'capture_button' and method 'onClick'");
    holder.capture_button = Utils.castView(captureButtonView, R.id.capture_button, "field 'capture_button'", ImageButton.class);
    captureView = captureButtonView;
    // Debounced listeners share one enabled flag, so a second tap on any of them is dropped until
    // the main thread resets it. All five call the same onClick, which must tell them apart from
    // the view passed in.
    captureButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View recordButtonView = Utils.findRequiredView(view, R.id.record_button, "field 'record_button' and method 'onClick'");
    holder.record_button = Utils.castView(recordButtonView, R.id.record_button, "field 'record_button'", ImageButton.class);
    recordView = recordButtonView;
    recordButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View fisheyeButtonView = Utils.findRequiredView(view, R.id.fisheye_button, "field 'fisheye_button' and method 'onClick'");
    holder.fisheye_button = Utils.castView(fisheyeButtonView, R.id.fisheye_button, "field 'fisheye_button'", ImageButton.class);
    fisheyeView = fisheyeButtonView;
    fisheyeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View qualityButtonView = Utils.findRequiredView(view, R.id.quality_button, "field 'quality_button' and method 'onClick'");
    holder.quality_button = Utils.castView(qualityButtonView, R.id.quality_button, "field 'quality_button'", ImageButton.class);
    qualityView = qualityButtonView;
    qualityButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // The container and the red dot below are bound for display only and get no listener.
    holder.backup_layout = Utils.findRequiredViewAsType(view, R.id.backup_layout, "field 'backup_layout'", FrameLayout.class);

    View backupButtonView = Utils.findRequiredView(view, R.id.backup_button, "field 'backup_button' and method 'onClick'");
    holder.backup_button = Utils.castView(backupButtonView, R.id.backup_button, "field 'backup_button'", ImageButton.class);
    backupView = backupButtonView;
    backupButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    holder.backupReddot = Utils.findRequiredView(view, R.id.backup_reddot, "field 'backupReddot'");
  }

  @Override
  public void unbind() {
    YsPlaybackControlHolder holder = this.target;
    // A repeated unbind fails here, before any already-nulled button field is dereferenced.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    holder.capture_button = null;
    holder.record_button = null;
    holder.fisheye_button = null;
    holder.quality_button = null;
    holder.backup_layout = null;
    holder.backup_button = null;
    holder.backupReddot = null;

    // Removing each listener means the view no longer keeps the listener, and through it the
    // holder, reachable.
    captureView.setOnClickListener(null);
    captureView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    fisheyeView.setOnClickListener(null);
    fisheyeView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    backupView.setOnClickListener(null);
    backupView = null;
  }
}
