/*
 * Binds the activity's view fields by id and wires the play button to the activity's onClick
 * through a debouncing listener. The one-argument constructor searches the window's decor view.
 * The findRequired calls throw if a view is missing or has the wrong type. unbind clears every
 * bound field and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.videogo.playback.ui.timeslice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.widget.TitleBar;

public class TimeSliceCutActivity_ViewBinding implements Unbinder {
  public TimeSliceCutActivity target;

  public View playButtonView;

  @UiThread
  public TimeSliceCutActivity_ViewBinding(TimeSliceCutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSliceCutActivity_ViewBinding(final TimeSliceCutActivity activity, View source) {
    this.target = activity;

    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    activity.mPlaybackLayout = Utils.findRequiredViewAsType(source, R.id.playback_layout, "field 'mPlaybackLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    activity.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    // The button is kept here so unbind can remove its listener after the target's fields have
    // been cleared.
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.mPlaybackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'mPlaybackView'", PlaybackView.class);
    activity.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSliceCutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mPlaybackLayout = null;
    target.mPlayButton = null;
    target.mPlaybackView = null;
    target.mControlLayout = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
