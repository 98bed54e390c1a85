/*
 * Binds the title bar view to UserRegisterTwoActivity.mTitleBar and clears it again. The
 * one-argument constructor searches the window's decor view. The lookup throws if the view is
 * missing. unbind nulls both the field and target, so it can succeed once.
 */
package com.videogo.user.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class UserRegisterTwoActivity_ViewBinding implements Unbinder {
  public UserRegisterTwoActivity target;

  @UiThread
  public UserRegisterTwoActivity_ViewBinding(UserRegisterTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterTwoActivity_ViewBinding(UserRegisterTwoActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterTwoActivity userRegisterTwoActivity = this.target;
    if (userRegisterTwoActivity == null) {
      // A second unbind throws, because the first one cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    userRegisterTwoActivity.mTitleBar = null;
  }
}
