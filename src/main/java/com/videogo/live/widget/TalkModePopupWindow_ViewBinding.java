/*
 * Attaches a TalkModePopupWindow to its two mode options found under source. It stores both as
 * TextViews on the target and routes taps on either through a debouncing listener to
 * target.onClick with the tapped view. unbind clears both target fields, detaches both listeners
 * and can run only once.
 */
package com.videogo.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class TalkModePopupWindow_ViewBinding implements Unbinder {
  public TalkModePopupWindow target;

  public View duplexModeView;

  public View halfModeView;

  /**
   * Both ids are required. If either is absent from source or is not a TextView, the constructor
   * throws IllegalStateException, and a failure on the second leaves the first already bound.
   */
  @UiThread
  public TalkModePopupWindow_ViewBinding(final TalkModePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.duplex_mode, "field 'duplexMode' and method 'onClick'");
    target.duplexMode = Utils.castView(view, R.id.duplex_mode, "field 'duplexMode'", TextView.class);
    duplexModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.half_mode, "field 'halfMode' and method 'onClick'");
    target.halfMode = Utils.castView(view, R.id.half_mode, "field 'halfMode'", TextView.class);
    halfModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    TalkModePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duplexMode = null;
    target.halfMode = null;

    duplexModeView.setOnClickListener(null);
    duplexModeView = null;
    halfModeView.setOnClickListener(null);
    halfModeView = null;
  }
}
