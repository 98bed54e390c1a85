/*
 * ButterKnife binding for CloudSpaceDialog: the constructor finds known_btn, stores it in the
 * dialog and routes its clicks to onKnownBtnClick, and unbind undoes both.
 * DebouncingOnClickListener ignores repeat taps that come in quick succession.
 */
package com.videogo.message;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CloudSpaceDialog_ViewBinding implements Unbinder {
  public CloudSpaceDialog target;

  public View knownBtnView;

  @UiThread
  public CloudSpaceDialog_ViewBinding(CloudSpaceDialog target) {
    // Binds against the dialog window's decor view, which holds the content the dialog set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudSpaceDialog_ViewBinding(final CloudSpaceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.known_btn, "field 'knownBtn' and method 'onKnownBtnClick'");
    target.knownBtn = Utils.castView(view, R.id.known_btn, "field 'knownBtn'", Button.class);
    knownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnownBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSpaceDialog target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knownBtn = null;

    knownBtnView.setOnClickListener(null);
    knownBtnView = null;
  }
}
