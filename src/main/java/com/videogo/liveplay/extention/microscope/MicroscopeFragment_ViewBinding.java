/*
 * Binds three views of a MicroscopeFragment, including a MicroscopeView, to the fragment's fields.
 * Taps on the close image go to operationClick through a debouncing listener. unbind clears those
 * fields, detaches the listener, and throws if the binding was already cleared.
 */
package com.videogo.liveplay.extention.microscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.live.widget.MicroscopeView;

public final class MicroscopeFragment_ViewBinding implements Unbinder {
  public MicroscopeFragment target;

  /**
   * Kept separately from target.microscopeCloseIv because unbind nulls that field before removing
   * the listener from this view.
   */
  public View microscopeCloseView;

  @UiThread
  public MicroscopeFragment_ViewBinding(final MicroscopeFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if microscope_view is missing under source or is not a
    // MicroscopeView.
    target.microscopeView = Utils.findRequiredViewAsType(source, R.id.microscope_view, "field 'microscopeView'", MicroscopeView.class);
    target.moveHintTv = Utils.findRequiredViewAsType(source, R.id.tv_move_hint, "field 'moveHintTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.microscope_close, "field 'microscopeCloseIv' and method 'operationClick'");
    target.microscopeCloseIv = Utils.castView(view, R.id.microscope_close, "field 'microscopeCloseIv'", ImageView.class);
    microscopeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MicroscopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microscopeView = null;
    target.moveHintTv = null;
    target.microscopeCloseIv = null;

    microscopeCloseView.setOnClickListener(null);
    microscopeCloseView = null;
  }
}
