/*
 * Binds the views of a verification-code screen into fields of BaseVerifyCodeActivity and sends
 * clicks on three of them to its onClick method. The constructor looks up each view by id under a
 * root view and assigns it to the activity field. For each clickable view it also keeps the view
 * here and installs a debouncing listener. unbind must run once, after construction, to null those
 * fields and remove the listeners; a second call throws.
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

public class BaseVerifyCodeActivity_ViewBinding implements Unbinder {
  public BaseVerifyCodeActivity target;

  /**
   * Clickable views are also kept here, so unbind can still reach them to detach listeners after
   * it has nulled the activity's fields.
   */
  public View clearVerifyCodeView;

  public View nextBtnView;

  public View resendVerifyCodeView;

  @UiThread
  public BaseVerifyCodeActivity_ViewBinding(BaseVerifyCodeActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVerifyCodeActivity_ViewBinding(final BaseVerifyCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the quoted field in the message. A layout change therefore fails here rather than later with
    // a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mVerifyCodeDescTv = Utils.findRequiredViewAsType(source, R.id.verifycode_desc, "field 'mVerifyCodeDescTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifycode_et, "field 'mVerifyCodeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_verifycode, "field 'mClearVerifyCode' and method 'onClick'");
    target.mClearVerifyCode = Utils.castView(view, R.id.clear_verifycode, "field 'mClearVerifyCode'", ImageView.class);
    clearVerifyCodeView = view;
    // All three listeners forward to the same target.onClick, which must tell the views apart by
    // the clicked view; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_verifycode, "field 'mResendVerifyCode' and method 'onClick'");
    target.mResendVerifyCode = Utils.castView(view, R.id.resend_verifycode, "field 'mResendVerifyCode'", TextView.class);
    resendVerifyCodeView = view;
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
    BaseVerifyCodeActivity target = this.target;
    // Because target is cleared first, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVerifyCodeDescTv = null;
    target.mAccountTv = null;
    target.mVerifyCodeEt = null;
    target.mClearVerifyCode = null;
    target.mNextBtn = null;
    target.mResendVerifyCode = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop keeping it reachable.
    clearVerifyCodeView.setOnClickListener(null);
    clearVerifyCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    resendVerifyCodeView.setOnClickListener(null);
    resendVerifyCodeView = null;
  }
}
