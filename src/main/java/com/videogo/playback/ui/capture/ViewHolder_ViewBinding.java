/*
 * ButterKnife binding for ViewHolder: the constructor finds the required capture view in source,
 * assigns it to mCaptureImageView and attaches a debouncing click listener that calls the holder's
 * onClick; unbind undoes this once.
 */
package com.videogo.playback.ui.capture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class ViewHolder_ViewBinding implements Unbinder {
  public ViewHolder target;

  public View captureView;

  @UiThread
  public ViewHolder_ViewBinding(final ViewHolder holder, View source) {
    this.target = holder;

    View view;
    // findRequiredView fails with the quoted field and method description when the layout lacks
    // R.id.capture.
    view = Utils.findRequiredView(source, R.id.capture, "field 'mCaptureImageView' and method 'onClick'");
    holder.mCaptureImageView = Utils.castView(view, R.id.capture, "field 'mCaptureImageView'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        holder.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureImageView = null;

    captureView.setOnClickListener(null);
    captureView = null;
  }
}
