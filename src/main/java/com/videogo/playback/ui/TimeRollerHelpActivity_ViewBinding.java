/*
 * ButterKnife binding for TimeRollerHelpActivity. The constructor finds the two message TextViews
 * and the close button in the given view tree, stores the TextViews on the activity, and sends
 * close-button clicks to the activity's onClick through a debouncing listener. unbind clears those
 * references and the click listener, and may run only once.
 */
package com.videogo.playback.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class TimeRollerHelpActivity_ViewBinding implements Unbinder {
  public TimeRollerHelpActivity target;

  public View closeView;

  @UiThread
  public TimeRollerHelpActivity_ViewBinding(TimeRollerHelpActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeRollerHelpActivity_ViewBinding(final TimeRollerHelpActivity target, View source) {
    this.target = target;

    View view;
    target.sdCardMessage = Utils.findRequiredViewAsType(source, R.id.sd_card_message, "field 'sdCardMessage'", TextView.class);
    target.cloudHelpMessage = Utils.findRequiredViewAsType(source, R.id.cloud_help_message, "field 'cloudHelpMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    TimeRollerHelpActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdCardMessage = null;
    target.cloudHelpMessage = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
