/*
 * Binds the views of RePhoneNumTwoStepActivity to its fields, sends next-button clicks to its
 * onNextBtnClick, and releases everything in unbind. The constructor looks up each view by id
 * under a source view, and Utils fails if a required view is missing or has the wrong type. It
 * also keeps the button view so unbind can detach its listener. unbind may run only once per
 * binding: it clears the target first, so a second call throws IllegalStateException.
 */
package com.videogo.personalinfo.personinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.personalinfo.R;
import com.videogo.widget.TitleBar;

public class RePhoneNumTwoStepActivity_ViewBinding implements Unbinder {
  public RePhoneNumTwoStepActivity target;

  public View viewNextBtn;

  @UiThread
  public RePhoneNumTwoStepActivity_ViewBinding(RePhoneNumTwoStepActivity target) {
    // The window's decor view is the root, so every id is searched for across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePhoneNumTwoStepActivity_ViewBinding(final RePhoneNumTwoStepActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEditDescTv = Utils.findRequiredViewAsType(source, R.id.oblatix_user_edit_text_desc_tv, "field 'mEditDescTv'", TextView.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.oblatix_user_account_et, "field 'mAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.oblatix_user_next_btn, "field 'mNextBtn' and method 'onNextBtnClick'");
    target.mNextBtn = Utils.castView(view, R.id.oblatix_user_next_btn, "field 'mNextBtn'", Button.class);
    // Kept so that unbind can clear the click listener after the target's fields have been nulled.
    viewNextBtn = view;
    // DebouncingOnClickListener collapses rapid repeat taps before doClick forwards the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePhoneNumTwoStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of acting on
    // a released binding.
    this.target = null;

    target.mTitleBar = null;
    target.mEditDescTv = null;
    target.mAccountEt = null;
    target.mNextBtn = null;

    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
