/*
 * Connects BindAccountOneStepActivity's annotated fields to views found in a root view and sends
 * Next clicks to onNextBtnClick. unbind reverses this exactly once.
 */
package com.videogo.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class BindAccountOneStepActivity_ViewBinding implements Unbinder {
  public BindAccountOneStepActivity target;

  /**
   * The Next view is kept so that unbind can detach its click listener.
   */
  public View viewNextBtn;

  @UiThread
  public BindAccountOneStepActivity_ViewBinding(BindAccountOneStepActivity target) {
    // For an activity, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountOneStepActivity_ViewBinding(final BindAccountOneStepActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails here instead of as a later null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEditDescTv = Utils.findRequiredViewAsType(source, R.id.oblatix_user_edit_text_desc_tv, "field 'mEditDescTv'", TextView.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.oblatix_user_account_et, "field 'mAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.oblatix_user_next_btn, "field 'mNextBtn' and method 'onNextBtnClick'");
    target.mNextBtn = Utils.castView(view, R.id.oblatix_user_next_btn, "field 'mNextBtn'", Button.class);
    viewNextBtn = view;
    // The debouncing listener drops a rapid repeat click, so a double tap cannot start two
    // validations and sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountOneStepActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditDescTv = null;
    target.mAccountEt = null;
    target.mNextBtn = null;

    // Detaching the listener stops a late click from calling into an unbound activity.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
