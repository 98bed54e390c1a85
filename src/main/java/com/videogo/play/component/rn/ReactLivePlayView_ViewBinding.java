/*
 * Binds a ReactLivePlayView's capture_layout, capture_content and capture_watermark views into its
 * fields with ButterKnife and routes clicks on capture_layout to operationClick; unbind clears
 * those fields and the listener.
 */
package com.videogo.play.component.rn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.play.component.R;

public final class ReactLivePlayView_ViewBinding implements Unbinder {
  public ReactLivePlayView target;

  public View captureLayoutView;

  @UiThread
  public ReactLivePlayView_ViewBinding(ReactLivePlayView target) {
    // Uses the target itself as the view to search, so the target must already contain these ids.
    this(target, target);
  }

  @UiThread
  public ReactLivePlayView_ViewBinding(final ReactLivePlayView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    // The view is kept so unbind can remove its click listener after the target's field is nulled.
    captureLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so rapid taps reach operationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactLivePlayView target = this.target;
    // A second unbind throws because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;

    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
  }
}
