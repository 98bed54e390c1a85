/*
 * Binds CommonViewHolder's fields to views found under a source view and routes clicks on the four
 * buttons to its onCommonClick. Each button view is also kept in its own field so unbind can
 * detach the listeners. unbind clears the holder's fields and those listeners, and may be called
 * only once.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind sets it to null, which is how a second unbind is detected.
   */
  public CommonViewHolder target;

  /**
   * view1 to view4 keep the zoom, capture, record and forward button views so unbind can remove
   * their click listeners.
   */
  public View view1;

  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public CommonViewHolder_ViewBinding(final CommonViewHolder target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mTimeBar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'mTimeBar'", HistoryTimeBar.class);
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    view = Utils.findRequiredView(source, R.id.zoom_button, "field 'mZoomButton' and method 'onCommonClick'");
    target.mZoomButton = Utils.castView(view, R.id.zoom_button, "field 'mZoomButton'", ImageButton.class);
    // Kept before the listener is attached so unbind can reach this exact view even after the
    // holder's field is nulled.
    view1 = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // second click on any bound button before the flag is re-posted on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    // The zoom bar has no click handler, so it gets no stored view.
    target.mZoomBar = Utils.findRequiredViewAsType(source, R.id.zoom_bar, "field 'mZoomBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.capture_button, "field 'mCaptureButton' and method 'onCommonClick'");
    target.mCaptureButton = Utils.castView(view, R.id.capture_button, "field 'mCaptureButton'", ImageButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button, "field 'mRecordButton' and method 'onCommonClick'");
    target.mRecordButton = Utils.castView(view, R.id.record_button, "field 'mRecordButton'", ImageButton.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
    // The forward button is wired the same way as the other buttons. onCommonClick sends it to the
    // plugin, since only the zoom id is handled locally.
    view = Utils.findRequiredView(source, R.id.forward_button, "field 'mForwardButton' and method 'onCommonClick'");
    target.mForwardButton = Utils.castView(view, R.id.forward_button, "field 'mForwardButton'", ImageButton.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonViewHolder target = this.target;
    // A repeated unbind fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the layout's views.
    target.mTimeBar = null;
    target.mIndicatorView = null;
    target.mZoomButton = null;
    target.mZoomBar = null;
    target.mCaptureButton = null;
    target.mRecordButton = null;
    target.mForwardButton = null;

    // These views are non-null because the constructor set all four; clearing the listeners
    // releases the anonymous classes that capture the holder.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
