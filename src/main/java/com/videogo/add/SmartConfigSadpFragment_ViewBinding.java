/*
 * Binds pwd_status_btn to the fragment's field and sends its clicks to onViewClicked through a
 * debouncing listener; unbind clears both and is allowed only once.
 */
package com.videogo.add;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmartConfigSadpFragment_ViewBinding implements Unbinder {
  public SmartConfigSadpFragment target;

  public View pwdStatusBtn;

  @UiThread
  public SmartConfigSadpFragment_ViewBinding(final SmartConfigSadpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and its message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.pwd_status_btn, "field 'pwdStatusBtn' and method 'onViewClicked'");
    target.pwdStatusBtn = Utils.castView(view, R.id.pwd_status_btn, "field 'pwdStatusBtn'", Button.class);
    pwdStatusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartConfigSadpFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdStatusBtn = null;

    pwdStatusBtn.setOnClickListener(null);
    pwdStatusBtn = null;
  }
}
