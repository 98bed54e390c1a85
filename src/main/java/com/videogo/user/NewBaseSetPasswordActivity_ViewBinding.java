/*
 * Binds the views of a password-setting screen into fields of NewBaseSetPasswordActivity and sends
 * clicks on four of them to its one onClick method. The constructor assigns each found view to the
 * activity and, for clickable ones, also stores the view here and attaches a debouncing listener.
 * unbind reverses this exactly once: it nulls the activity fields, then detaches and drops the
 * stored views. Calling it again throws.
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

public class NewBaseSetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it. A null value is how a repeated unbind is
   * detected.
   */
  public NewBaseSetPasswordActivity target;

  /**
   * The four clickable views are kept so their listeners can be removed in unbind without going
   * through the activity's nulled fields.
   */
  public View clearPasswordView;

  public View showPasswordView;

  public View completeView;

  public View refereesView;

  @UiThread
  public NewBaseSetPasswordActivity_ViewBinding(NewBaseSetPasswordActivity target) {
    // Searches the whole decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBaseSetPasswordActivity_ViewBinding(final NewBaseSetPasswordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type. The first missing view
    // stops binding, leaving later fields unset.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'onClick'");
    target.mClearPassword = Utils.castView(view, R.id.clear_password, "field 'mClearPassword'", ImageView.class);
    clearPasswordView = view;
    // Every listener calls the same target.onClick, so that method must branch on which view was
    // clicked; the debouncing base ignores rapid repeat taps.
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
    // These two text views only get fields and no listener, so unbind does not need to keep them.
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
    NewBaseSetPasswordActivity target = this.target;
    // Clearing target before the rest makes a second unbind throw instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPasswordEt = null;
    target.mClearPassword = null;
    target.mShowPassword = null;
    target.mPasswordDesc = null;
    target.mPasswordStrength = null;
    target.mComplete = null;
    target.mReferees = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, so the
    // views no longer hold it.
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
