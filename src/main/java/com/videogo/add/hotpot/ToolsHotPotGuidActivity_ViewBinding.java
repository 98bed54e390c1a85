/*
 * Binds a ToolsHotPotGuidActivity's views into its fields and sends clicks on two controls to one
 * handler. The constructor looks up each required view under a root view and stores the two
 * clickable views in this object. Call unbind once, after construction, to clear the activity's
 * fields and detach the listeners.
 */
package com.videogo.add.hotpot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class ToolsHotPotGuidActivity_ViewBinding implements Unbinder {
  public ToolsHotPotGuidActivity target;

  public View btnNextView;

  public View copyView;

  @UiThread
  public ToolsHotPotGuidActivity_ViewBinding(ToolsHotPotGuidActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsHotPotGuidActivity_ViewBinding(final ToolsHotPotGuidActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout or has the wrong type.
    target.mSsidTv = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSsidTv'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    btnNextView = view;
    // The debouncing listener drops repeated clicks that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both controls call the same method with the clicked view, so the activity has to tell
        // them apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsHotPotGuidActivity target = this.target;
    // A second unbind throws here because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSsidTv = null;
    target.mImage = null;

    // The anonymous listeners hold the target, so removing them stops the views from keeping the
    // activity reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
