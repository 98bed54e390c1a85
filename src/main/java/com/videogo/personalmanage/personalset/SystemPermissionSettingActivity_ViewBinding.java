/*
 * Binds the views of the system permission settings screen to fields of the target activity and
 * wires four rows to its click handlers. unbind undoes all of it. The constructor looks up each id
 * in the source view and assigns it to the matching field on target. For the four clickable rows
 * it also keeps the view here, so unbind can later detach the listener. Each lookup throws if the
 * id is absent, so the layout must already be set. After one unbind, any further call throws.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.personalmanage.R;
import com.videogo.widget.TitleBar;

public class SystemPermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are gone, and
   * unbind checks for that.
   */
  public SystemPermissionSettingActivity target;

  /**
   * Kept only so unbind can remove this row's listener, because the matching field on target is
   * nulled separately.
   */
  public View noticeReminderLayoutView;

  public View allowBackgroundActionLayoutView;

  public View autoStartPermissionLayoutView;

  public View unableToOpenPermissionsView;

  @UiThread
  public SystemPermissionSettingActivity_ViewBinding(SystemPermissionSettingActivity target) {
    // The decor view covers the whole window, so any id in the activity's content view can be
    // found from it. This means setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPermissionSettingActivity_ViewBinding(final SystemPermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The lookup and the cast are two steps because the same view gets both a typed field and a
    // listener. The description string names both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.notice_reminder_layout, "field 'noticeReminderLayout' and method 'onNoticeReminderClick'");
    target.noticeReminderLayout = Utils.castView(view, R.id.notice_reminder_layout, "field 'noticeReminderLayout'", LinearLayout.class);
    noticeReminderLayoutView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the current one. A fast double tap therefore fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onNoticeReminderClick();
      }
    });
    target.noticeReminderValue = Utils.findRequiredViewAsType(source, R.id.notice_reminder_value, "field 'noticeReminderValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allow_background_action_layout, "field 'allowBackgroundActionLayout' and method 'onAllowBgActionClick'");
    target.allowBackgroundActionLayout = Utils.castView(view, R.id.allow_background_action_layout, "field 'allowBackgroundActionLayout'", LinearLayout.class);
    allowBackgroundActionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllowBgActionClick();
      }
    });
    target.allowBackgroundActionValue = Utils.findRequiredViewAsType(source, R.id.allow_background_action_value, "field 'allowBackgroundActionValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_start_permission_layout, "field 'autoStartPermissionLayout' and method 'onAutoRunClick'");
    target.autoStartPermissionLayout = Utils.castView(view, R.id.auto_start_permission_layout, "field 'autoStartPermissionLayout'", LinearLayout.class);
    autoStartPermissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoRunClick();
      }
    });
    target.autoStartPermissionValue = Utils.findRequiredViewAsType(source, R.id.auto_start_permission_value, "field 'autoStartPermissionValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unable_to_open_permissions_tv, "field 'unableToOpenPermissionsTv' and method 'onUnableToOpenPermissionsClick'");
    target.unableToOpenPermissionsTv = Utils.castView(view, R.id.unable_to_open_permissions_tv, "field 'unableToOpenPermissionsTv'", TextView.class);
    unableToOpenPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnableToOpenPermissionsClick();
      }
    });
    // The rows bound from here on get only a field and no click listener in this class.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.llTalk, "field 'llTalk'", LinearLayout.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tvTalk, "field 'tvTalk'", TextView.class);
    target.llSd = Utils.findRequiredViewAsType(source, R.id.llSd, "field 'llSd'", LinearLayout.class);
    target.tvSd = Utils.findRequiredViewAsType(source, R.id.tvSd, "field 'tvSd'", TextView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSms, "field 'llSms'", LinearLayout.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tvSms, "field 'tvSms'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes a repeated unbind fail at the guard above.
    this.target = null;

    target.titleBar = null;
    target.noticeReminderLayout = null;
    target.noticeReminderValue = null;
    target.allowBackgroundActionLayout = null;
    target.allowBackgroundActionValue = null;
    target.autoStartPermissionLayout = null;
    target.autoStartPermissionValue = null;
    target.unableToOpenPermissionsTv = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llCall = null;
    target.tvCall = null;
    target.llCamera = null;
    target.tvCamera = null;
    target.llTalk = null;
    target.tvTalk = null;
    target.llSd = null;
    target.tvSd = null;
    target.llSms = null;
    target.tvSms = null;
    target.llPhone = null;
    target.tvPhone = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable.
    noticeReminderLayoutView.setOnClickListener(null);
    noticeReminderLayoutView = null;
    allowBackgroundActionLayoutView.setOnClickListener(null);
    allowBackgroundActionLayoutView = null;
    autoStartPermissionLayoutView.setOnClickListener(null);
    autoStartPermissionLayoutView = null;
    unableToOpenPermissionsView.setOnClickListener(null);
    unableToOpenPermissionsView = null;
  }
}
