/*
 * Binds the views of a set-password screen into the fields of a BaseSetPasswordActivity, looking
 * each one up under a root view. Any id that is missing makes the lookup fail, and the quoted
 * description names the field in the error. The clear-password, show-password, complete and
 * referees views send their clicks through ButterKnife's DebouncingOnClickListener, which filters
 * rapid repeat clicks, to the one target.onClick. The class keeps those four views so unbind can
 * detach their listeners. unbind may run only once.
 */
package com.videogo.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class BaseSetPasswordActivity_ViewBinding implements Unbinder {
  public BaseSetPasswordActivity target;

  public View clearPasswordView;

  public View showPasswordView;

  public View completeView;

  public View refereesView;

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(BaseSetPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(final BaseSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    // The raw View is kept as well as the cast field, because its listener is set here and cleared
    // in unbind; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'onClick'");
    target.mClearPassword = Utils.castView(view, R.id.clear_password, "field 'mClearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'onClick'");
    target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPasswordDesc = Utils.findRequiredViewAsType(source, R.id.password_desc, "field 'mPasswordDesc'", TextView.class);
    target.mPasswordStrength = Utils.findRequiredViewAsType(source, R.id.password_strength, "field 'mPasswordStrength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.referees, "field 'mReferees' and method 'onClick'");
    target.mReferees = Utils.castView(view, R.id.referees, "field 'mReferees'", TextView.class);
    refereesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second call hits the guard above, even if the
    // steps below fail.
    this.target = null;

    target.mTitleBar = null;
    target.mPasswordEt = null;
    target.mClearPassword = null;
    target.mShowPassword = null;
    target.mPasswordDesc = null;
    target.mPasswordStrength = null;
    target.mComplete = null;
    target.mReferees = null;

    // Removing each listener drops the anonymous listener, which holds a reference to target.
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    refereesView.setOnClickListener(null);
    refereesView = null;
  }
}
