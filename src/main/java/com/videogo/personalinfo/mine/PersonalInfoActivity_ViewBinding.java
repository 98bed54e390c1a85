/*
 * Binds the personal-info screen's views and click handlers to a PersonalInfoActivity, and later
 * undoes that binding. The constructor looks up each view by id under a root view and stores it in
 * the activity's fields. For each clickable row it attaches a debouncing listener that forwards to
 * the matching activity handler. The row views are also kept in this object's own fields so unbind
 * can detach their listeners after clearing the activity's fields. Every lookup is required, so
 * construction must follow the layout being set, and unbind may run only once.
 */
package com.videogo.personalinfo.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.personalinfo.R;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets this to null and uses that null to detect a second call.
   */
  public PersonalInfoActivity target;

  /**
   * Each of these row views holds a listener set in the constructor and is kept here so unbind can
   * remove it. The sex, birth and scene rows have no matching field in the activity.
   */
  public View avatarLayoutView;

  public View nickLayoutView;

  public View phoneLayoutView;

  public View emailLayoutView;

  public View fixPhoneLayoutView;

  public View addrLayoutView;

  public View modifyPwdLayoutView;

  public View accountSecurityView;

  public View sexLayoutView;

  public View birthLayoutView;

  public View sceneLayoutView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view tree. Call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is absent. The AsType and
    // castView forms also throw if the view has another type. The quoted text names the field or
    // method in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Row pattern: look up the view once, cast it into the activity field, remember it locally for
    // unbind, then attach the listener. The same View therefore serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'onAvatarLayoutClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", ViewGroup.class);
    avatarLayoutView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // double tap reaches the handler only once. doClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarLayoutClick(v);
      }
    });
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageViewCircle.class);
    view = Utils.findRequiredView(source, R.id.nick_layout, "field 'nickLayout' and method 'onNickLayoutClick'");
    target.nickLayout = Utils.castView(view, R.id.nick_layout, "field 'nickLayout'", ViewGroup.class);
    nickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNickLayoutClick(v);
      }
    });
    target.nickText = Utils.findRequiredViewAsType(source, R.id.nick_text, "field 'nickText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onPhoneLayoutClick'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", ViewGroup.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneLayoutClick(v);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout' and method 'onEmailLayoutClick'");
    target.emailLayout = Utils.castView(view, R.id.email_layout, "field 'emailLayout'", ViewGroup.class);
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailLayoutClick(v);
      }
    });
    target.emailText = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'emailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fix_phone_layout, "field 'fixPhoneLayout' and method 'onFixPhoneLayoutClick'");
    target.fixPhoneLayout = Utils.castView(view, R.id.fix_phone_layout, "field 'fixPhoneLayout'", ViewGroup.class);
    fixPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFixPhoneLayoutClick(v);
      }
    });
    target.fixPhoneText = Utils.findRequiredViewAsType(source, R.id.fix_phone_text, "field 'fixPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_addr_layout, "field 'addrLayout' and method 'onAddrLayoutClick'");
    target.addrLayout = Utils.castView(view, R.id.account_addr_layout, "field 'addrLayout'", ViewGroup.class);
    addrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddrLayoutClick(v);
      }
    });
    target.addrText = Utils.findRequiredViewAsType(source, R.id.account_addr_text, "field 'addrText'", TextView.class);
    // These three text fields are bound without listeners. Their rows further down are bound only
    // for clicks, with no field of their own.
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.birthText = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'birthText'", TextView.class);
    target.sceneText = Utils.findRequiredViewAsType(source, R.id.scene_text, "field 'sceneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_pwd_layout, "field 'modifyPwdLayout' and method 'onModifyPwdLayoutClick'");
    target.modifyPwdLayout = Utils.castView(view, R.id.modify_pwd_layout, "field 'modifyPwdLayout'", ViewGroup.class);
    modifyPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyPwdLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security, "field 'accountSecurity' and method 'onAccountSecurityClick'");
    target.accountSecurity = Utils.castView(view, R.id.account_security, "field 'accountSecurity'", ViewGroup.class);
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountSecurityClick(v);
      }
    });
    // No activity field is assigned for this row, so the description mentions only the method. The
    // view is still stored so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onAccountSexClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountSexClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_layout, "method 'onAccountBirthClick'");
    birthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountBirthClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_layout, "method 'onAccountSceneClick'");
    sceneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountSceneClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps marks the binding as spent, even if a later step
    // throws.
    this.target = null;

    // After these assignments, the activity's view fields read null. Any handler code running
    // later must not depend on them.
    target.titleBar = null;
    target.avatarLayout = null;
    target.avatarImage = null;
    target.nickLayout = null;
    target.nickText = null;
    target.phoneLayout = null;
    target.phoneText = null;
    target.emailLayout = null;
    target.emailText = null;
    target.fixPhoneLayout = null;
    target.fixPhoneText = null;
    target.addrLayout = null;
    target.addrText = null;
    target.sexText = null;
    target.birthText = null;
    target.sceneText = null;
    target.modifyPwdLayout = null;
    target.accountSecurity = null;

    // Removing each listener drops the anonymous listener's reference to the activity. Every
    // stored row view is non-null here because the constructor assigned all eleven.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    fixPhoneLayoutView.setOnClickListener(null);
    fixPhoneLayoutView = null;
    addrLayoutView.setOnClickListener(null);
    addrLayoutView = null;
    modifyPwdLayoutView.setOnClickListener(null);
    modifyPwdLayoutView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    birthLayoutView.setOnClickListener(null);
    birthLayoutView = null;
    sceneLayoutView.setOnClickListener(null);
    sceneLayoutView = null;
  }
}
