/*
 * Wires the views of the first registration screen into fields of a UserRegisterOneActivity and
 * sends taps on nine of those views to the activity's single onClick method. The constructor looks
 * up each id under a root view and assigns the typed view to the activity. For each clickable view
 * it also keeps its own reference and installs a debouncing listener, and unbind later reverses
 * both steps. Construction must happen after the activity's layout is in place, since every lookup
 * searches the inflated hierarchy, and unbind may run only once per instance.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

/**
 * Holds the activity until unbind clears it; a null target marks the binding as already released.
 */
public class UserRegisterOneActivity_ViewBinding implements Unbinder {
  public UserRegisterOneActivity target;

  /**
   * Each view* field keeps a clickable view apart from the activity's own field, so unbind can
   * still detach its listener after the activity's references are nulled; the login-policy view is
   * held only here.
   */
  public View viewArea;

  public View viewAreaArrow;

  public View viewClearRegisterAccount;

  public View viewRegisterBtn;

  public View viewRegisterType;

  public View viewAgreement;

  public View viewPrivacy;

  public View viewAgreeProtocol;

  public View viewLoginPolicy;

  @UiThread
  public UserRegisterOneActivity_ViewBinding(UserRegisterOneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // content the activity has set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterOneActivity_ViewBinding(final UserRegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing; the quoted string
    // names the field and method so that error shows which binding failed.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Clickable views are found untyped first and then cast, so one lookup serves both the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'onClick'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    viewArea = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by the
    // View passed in; the debouncing wrapper filters rapid repeated taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_arrow, "field 'mAreaArrow' and method 'onClick'");
    target.mAreaArrow = Utils.castView(view, R.id.area_arrow, "field 'mAreaArrow'", ImageView.class);
    viewAreaArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views get fields but no listener, so they have no view* reference and unbind only
    // nulls them on the activity.
    target.mAreaCodeAddImg = Utils.findRequiredViewAsType(source, R.id.area_code_add_img, "field 'mAreaCodeAddImg'", ImageView.class);
    target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'mAreaCode'", EditText.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRegisterAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'mRegisterAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_register_account, "field 'mClearRegisterAccount' and method 'onClick'");
    target.mClearRegisterAccount = Utils.castView(view, R.id.clear_register_account, "field 'mClearRegisterAccount'", ImageView.class);
    viewClearRegisterAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_type, "field 'mRegisterType' and method 'onClick'");
    target.mRegisterType = Utils.castView(view, R.id.register_type, "field 'mRegisterType'", TextView.class);
    viewRegisterType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onClick'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'mPrivacy' and method 'onClick'");
    target.mPrivacy = Utils.castView(view, R.id.privacy, "field 'mPrivacy'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'onClick'");
    target.ll_agree_protocol = Utils.castView(view, R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
    viewAgreeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login-policy view is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_login_policy, "method 'onClick'");
    viewLoginPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterOneActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mArea = null;
    target.mAreaArrow = null;
    target.mAreaCodeAddImg = null;
    target.mAreaCode = null;
    target.mLine = null;
    target.mRegisterAccount = null;
    target.mClearRegisterAccount = null;
    target.mRegisterBtn = null;
    target.mRegisterType = null;
    target.mAgreement = null;
    target.mPrivacy = null;
    target.checkbox_agree = null;
    target.ll_agree_protocol = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the activity, no longer keep it reachable from the views.
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewAreaArrow.setOnClickListener(null);
    viewAreaArrow = null;
    viewClearRegisterAccount.setOnClickListener(null);
    viewClearRegisterAccount = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterType.setOnClickListener(null);
    viewRegisterType = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewAgreeProtocol.setOnClickListener(null);
    viewAgreeProtocol = null;
    viewLoginPolicy.setOnClickListener(null);
    viewLoginPolicy = null;
  }
}
