/*
 * Binds UserLoginFragment's views with ButterKnife. The constructor looks up each required id in
 * source and stores typed references in sixteen fragment fields. It routes clicks on fourteen
 * views to target.onClick through debouncing listeners. Those fourteen clickable views are also
 * kept in this object's own fields, so unbind can clear their listeners. unbind nulls the same
 * sixteen fragment fields and may be called only once; the constructor must run on the UI thread
 * with a source that contains every bound id.
 */
package com.videogo.user.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.user.widget.ScaleView;
import com.videogo.widget.ResizeLinearLayout;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  public UserLoginFragment target;

  /**
   * Each *View field holds a clickable view only so that unbind can remove its listener.
   */
  public View clearUsernameView;

  public View clearPasswordView;

  public View registerView;

  public View overseasRegisterView;

  public View taobaoView;

  public View hidePwdView;

  public View loginCloseBtnView;

  public View loginBtnView;

  public View forgotPasswordView;

  public View weixinView;

  public View agreeProtocolView;

  public View protocolView;

  public View privacyPolicyView;

  public View loginPolicyView;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_layout, "field 'mScrollView'", ViewGroup.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.resizeLinearLayout, "field 'mParentView'", ResizeLinearLayout.class);
    target.mUpperPartLayout = Utils.findRequiredViewAsType(source, R.id.upper_part_layout, "field 'mUpperPartLayout'", ConstraintLayout.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'mUserNameEt'", EditText.class);
    // For a view that is both a field and a click target, the raw view is fetched once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.clear_username, "field 'mClearUserName' and method 'onClick'");
    target.mClearUserName = Utils.castView(view, R.id.clear_username, "field 'mClearUserName'", ImageButton.class);
    clearUsernameView = view;
    // DebouncingOnClickListener ignores a click that follows right after another. All clicks reach
    // the fragment's one onClick, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'onClick'");
    target.mClearPassword = Utils.castView(view, R.id.clear_password, "field 'mClearPassword'", ImageButton.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers with no click handling are bound as plain typed fields only.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.overseas_register, "field 'mOverseasRegister' and method 'onClick'");
    target.mOverseasRegister = Utils.castView(view, R.id.overseas_register, "field 'mOverseasRegister'", TextView.class);
    overseasRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOauthLayout = Utils.findRequiredViewAsType(source, R.id.oauth_layout, "field 'mOauthLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taobao, "field 'mTaobao' and method 'onClick'");
    target.mTaobao = Utils.castView(view, R.id.taobao, "field 'mTaobao'", ImageView.class);
    taobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_pwd, "field 'mHidePwd' and method 'onClick'");
    // mHidePwd is a plain View, so no cast step is needed.
    target.mHidePwd = view;
    hidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserNameEditLine = Utils.findRequiredViewAsType(source, R.id.username_edit_bottom_line, "field 'mUserNameEditLine'", ScaleView.class);
    target.mPasswordEditLine = Utils.findRequiredViewAsType(source, R.id.password_edit_bottom_line, "field 'mPasswordEditLine'", ScaleView.class);
    // The checkbox gets no listener; only the surrounding ll_agree_protocol view is a click
    // target.
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    // The next eight views are click targets only, and the fragment gets no reference to them.
    view = Utils.findRequiredView(source, R.id.login_close_btn, "method 'onClick'");
    loginCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "method 'onClick'");
    agreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_policy, "method 'onClick'");
    loginPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so the fragment no longer holds views after unbinding.
    target.mScrollView = null;
    target.mParentView = null;
    target.mUpperPartLayout = null;
    target.mUserNameEt = null;
    target.mClearUserName = null;
    target.mPasswordEt = null;
    target.mClearPassword = null;
    target.mRegister = null;
    target.mContentLayout = null;
    target.mOverseasRegister = null;
    target.mOauthLayout = null;
    target.mTaobao = null;
    target.mHidePwd = null;
    target.mUserNameEditLine = null;
    target.mPasswordEditLine = null;
    target.checkbox_agree = null;

    // Listeners are removed before the references are cleared; each *View field must still be set
    // here, or the call fails with NullPointerException.
    clearUsernameView.setOnClickListener(null);
    clearUsernameView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    overseasRegisterView.setOnClickListener(null);
    overseasRegisterView = null;
    taobaoView.setOnClickListener(null);
    taobaoView = null;
    hidePwdView.setOnClickListener(null);
    hidePwdView = null;
    loginCloseBtnView.setOnClickListener(null);
    loginCloseBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    agreeProtocolView.setOnClickListener(null);
    agreeProtocolView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    loginPolicyView.setOnClickListener(null);
    loginPolicyView = null;
  }
}
