/*
 * Binds only two views, a control container and a YsPlaybackView, into a
 * CloudSpaceViewHolderVideo, and unbind nulls both fields once, throwing on any repeat call.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackView;

public final class CloudSpaceViewHolderVideo_ViewBinding implements Unbinder {
  public CloudSpaceViewHolderVideo target;

  @UiThread
  public CloudSpaceViewHolderVideo_ViewBinding(CloudSpaceViewHolderVideo target, View source) {
    this.target = target;

    target.ctrlHolder = Utils.findRequiredViewAsType(source, R.id.ctrl_view, "field 'ctrlHolder'", FrameLayout.class);
    // Throws an IllegalStateException if the play_view id is absent or is not a YsPlaybackView.
    target.playbackHolder = Utils.findRequiredViewAsType(source,
        R.id.play_view, "field 'playbackHolder'", YsPlaybackView.class);
  }

  @Override
  public void unbind() {
    CloudSpaceViewHolderVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctrlHolder = null;
    target.playbackHolder = null;
  }
}
