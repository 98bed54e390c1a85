/*
 * Binds the views CommonViewHolder needs from an inflated layout, looking each one up by id and
 * failing if it is absent or of the wrong type. The forward, zoom, capture and record buttons each
 * get a debouncing click listener that calls onCommonClick. Those button views are kept so unbind
 * can detach the listeners. unbind clears every bound field and may run only once per binding.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.history.HistoryTimeBar;

public class CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  public CommonViewHolder target;

  /**
   * Held only so unbind can remove the click listeners from these buttons.
   */
  public View forwardButtonView;
  public View zoomButtonView;
  public View captureButtonView;
  public View recordButtonView;

  @UiThread
  public CommonViewHolder_ViewBinding(final CommonViewHolder target, View source) {
    this.target = target;

    // The description string goes into the exception message if the view is missing or has another
    // type.
    target.mCloudListView = Utils.findRequiredViewAsType(source, R.id.cloud_list, "field 'mCloudListView'", RecyclerView.class);
    target.mHistoryTimeBar = Utils.findRequiredViewAsType(source, R.id.cloud_time_bar, "field 'mHistoryTimeBar'", HistoryTimeBar.class);
    target.mCloudBarLayout = Utils.findRequiredViewAsType(source, R.id.cloud_bar_layout, "field 'mCloudBarLayout'", ViewGroup.class);
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    View view;
    view = Utils.findRequiredView(source, R.id.forward_button, "field 'mForwardButton' and method 'onCommonClick'");
    target.mForwardButton = Utils.castView(view, R.id.forward_button, "field 'mForwardButton'", ImageButton.class);
    forwardButtonView = view;
    // Each listener passes the clicked view through so onCommonClick can branch on its id. The
    // debouncing base class ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_button, "field 'mZoomButton' and method 'onCommonClick'");
    target.mZoomButton = Utils.castView(view, R.id.zoom_button, "field 'mZoomButton'", ImageButton.class);
    zoomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    // The zoom bar is bound without a listener; only the four buttons get click handling here.
    target.mZoomBar = Utils.findRequiredViewAsType(source, R.id.zoom_bar, "field 'mZoomBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.capture_button, "field 'mCaptureButton' and method 'onCommonClick'");
    target.mCaptureButton = Utils.castView(view, R.id.capture_button, "field 'mCaptureButton'", ImageButton.class);
    captureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button, "field 'mRecordButton' and method 'onCommonClick'");
    target.mRecordButton = Utils.castView(view, R.id.record_button, "field 'mRecordButton'", ImageButton.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The holder is detached before any field is cleared, so a repeated call fails fast instead of
    // touching the fields again.
    CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudListView = null;
    target.mHistoryTimeBar = null;
    target.mCloudBarLayout = null;
    target.mIndicatorView = null;
    target.mForwardButton = null;
    target.mZoomButton = null;
    target.mZoomBar = null;
    target.mCaptureButton = null;
    target.mRecordButton = null;

    // Removing the listeners stops the button views from keeping references to the holder through
    // the anonymous listeners.
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
    zoomButtonView.setOnClickListener(null);
    zoomButtonView = null;
    captureButtonView.setOnClickListener(null);
    captureButtonView = null;
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
  }
}
