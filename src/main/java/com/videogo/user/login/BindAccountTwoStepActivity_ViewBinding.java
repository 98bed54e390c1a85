/*
 * Connects BindAccountTwoStepActivity's title bar field to its view and clears it in unbind. This
 * is the only bound view, because the verify-code UI lives in the fragment.
 */
package com.videogo.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class BindAccountTwoStepActivity_ViewBinding implements Unbinder {
  public BindAccountTwoStepActivity target;

  @UiThread
  public BindAccountTwoStepActivity_ViewBinding(BindAccountTwoStepActivity target) {
    // For an activity, the title bar is searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountTwoStepActivity_ViewBinding(BindAccountTwoStepActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountTwoStepActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
