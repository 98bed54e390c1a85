/*
 * Butter Knife view binding for PlaybackActivity. The constructor looks up the title bar, playback
 * view, back button and three layouts in the source view, writes them into the activity's fields,
 * and routes the back button's clicks to target.onClick. unbind reverses this by clearing every
 * field and the click listener.
 */
package com.videogo.playback.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.widget.TitleBar;

public class PlaybackActivity_ViewBinding implements Unbinder {
  public PlaybackActivity target;

  public View playbackBackButton;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPlaybackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'mPlaybackView'", PlaybackView.class);
    view = Utils.findRequiredView(source, R.id.playback_portrait_back_button, "field 'mPlaybackBtn' and method 'onClick'");
    target.mPlaybackBtn = Utils.castView(view, R.id.playback_portrait_back_button, "field 'mPlaybackBtn'", ImageButton.class);
    // Kept so that unbind can detach the click listener later.
    playbackBackButton = view;
    // The debouncing listener drops a click that arrives too soon after one that was just handled,
    // which avoids handling a double tap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayLayout'", ViewGroup.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
    target.mLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.landscape_layout, "field 'mLandscapeLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPlaybackView = null;
    target.mPlaybackBtn = null;
    target.mPlayLayout = null;
    target.mControlLayout = null;
    target.mLandscapeLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    playbackBackButton.setOnClickListener(null);
    playbackBackButton = null;
  }
}
