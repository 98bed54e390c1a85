/*
 * Binds AccountSecurityActivity's views and clicks. The constructor looks up each view under a
 * root view, stores it in the activity's fields and attaches debounced listeners that call
 * onClick, onCancelClick or onLogClick. The three clicked views are also kept here so that unbind
 * can remove their listeners as well as clear the activity's fields. unbind may run only once per
 * binding, and only after the constructor.
 */
package com.videogo.terminalmanage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.list.EZListSwitchItem;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  public AccountSecurityActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's own field is cleared separately.
   */
  public View fingerprintButtonView;

  public View cancellationAccountLayoutView;

  public View logLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent, and the typed ones also throw when the
    // view is of another class; the quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFingerprintLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_layout, "field 'mFingerprintLayout'", ViewGroup.class);
    target.mFingerprintTextView = Utils.findRequiredViewAsType(source, R.id.fingerprint_text, "field 'mFingerprintTextView'", TextView.class);
    // The same local is reused for each clicked view, so it is saved into its field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.fingerprint_button, "field 'mFingerprintButton' and method 'onClick'");
    target.mFingerprintButton = Utils.castView(view, R.id.fingerprint_button, "field 'mFingerprintButton'", Button.class);
    fingerprintButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTrusteeshipItem = Utils.findRequiredViewAsType(source, R.id.trusteeship, "field 'mTrusteeshipItem'", EZListSwitchItem.class);
    view = Utils.findRequiredView(source, R.id.cancellation_account_layout, "field 'mCancellationAccountLayout' and method 'onCancelClick'");
    target.mCancellationAccountLayout = Utils.castView(view, R.id.cancellation_account_layout, "field 'mCancellationAccountLayout'", LinearLayout.class);
    cancellationAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // The log row has no activity field; it is looked up only to receive the click.
    view = Utils.findRequiredView(source, R.id.log_layout, "method 'onLogClick'");
    logLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFingerprintLayout = null;
    target.mFingerprintTextView = null;
    target.mFingerprintButton = null;
    target.mTrusteeshipItem = null;
    target.mCancellationAccountLayout = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity
    // through the captured target.
    fingerprintButtonView.setOnClickListener(null);
    fingerprintButtonView = null;
    cancellationAccountLayoutView.setOnClickListener(null);
    cancellationAccountLayoutView = null;
    logLayoutView.setOnClickListener(null);
    logLayoutView = null;
  }
}
