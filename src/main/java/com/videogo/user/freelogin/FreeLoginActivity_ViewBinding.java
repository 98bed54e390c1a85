/*
 * Assigns the activity's three view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, so it needs setContentView to have run first. Each
 * lookup fails on a missing id or a wrong view type.
 */
package com.videogo.user.freelogin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

//该类为butterknife生成的视图绑定类
public class FreeLoginActivity_ViewBinding implements Unbinder {
  public FreeLoginActivity target;

  @UiThread
  public FreeLoginActivity_ViewBinding(FreeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeLoginActivity_ViewBinding(FreeLoginActivity target, View source) {
    this.target = target;

    target.loginArea = Utils.findRequiredViewAsType(source, R.id.login_area, "field 'loginArea'", FrameLayout.class);
    target.loginRnArea = Utils.findRequiredViewAsType(source, R.id.login_rn_area, "field 'loginRnArea'", FrameLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLoginActivity target = this.target;
    // unbind works once: the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginArea = null;
    target.loginRnArea = null;
    target.loginBtn = null;
  }
}
