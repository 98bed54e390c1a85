/*
 * Binds the password-visibility button for GatherWifiInfoActivity. The constructor finds
 * pwd_status_btn in the given view tree, stores it on the activity and forwards debounced clicks
 * to onViewClicked. unbind undoes this and may run only once.
 */
package com.videogo.add.confwifi;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class GatherWifiInfoActivity_ViewBinding implements Unbinder {
  public GatherWifiInfoActivity target;

  public View pwdStatusBtnView;

  @UiThread
  public GatherWifiInfoActivity_ViewBinding(GatherWifiInfoActivity target) {
    // Uses the window's decor view as the root for the search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatherWifiInfoActivity_ViewBinding(final GatherWifiInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pwd_status_btn, "field 'pwdStatusBtn' and method 'onViewClicked'");
    target.pwdStatusBtn = Utils.castView(view, R.id.pwd_status_btn, "field 'pwdStatusBtn'", Button.class);
    pwdStatusBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to onViewClicked.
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
    GatherWifiInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdStatusBtn = null;

    // Removes the click listener so the released view no longer refers back to this binding.
    pwdStatusBtnView.setOnClickListener(null);
    pwdStatusBtnView = null;
  }
}
