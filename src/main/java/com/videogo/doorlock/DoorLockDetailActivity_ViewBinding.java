/*
 * Binds the views of DoorLockDetailActivity's layout into the activity's fields and routes clicks
 * on eight of them to the activity's handler methods. The two-argument constructor does all the
 * work: it looks up each required view by id and checks it against its expected class. For the
 * clickable views, it also keeps the raw View in this binding's own fields. unbind() nulls every
 * activity field first, then uses those kept references to detach the listeners, and it may run
 * only once per binding.
 */
package com.videogo.doorlock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableListView;

public class DoorLockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected and rejected.
   */
  public DoorLockDetailActivity target;

  /**
   * The eight clickable views are held here as well as in the activity, so unbind() can still
   * clear their click listeners after the activity's fields have been nulled.
   */
  public View doorlockHelpTv;

  public View userManagementLayout;

  public View homeReminderLayout;

  public View temporaryPasswordLayout;

  public View doorReminderButton;

  public View retryView;

  public View viewAllOpenRecordsTv;

  public View nfcImageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public DoorLockDetailActivity_ViewBinding(DoorLockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, whose message names the field (and handler) from the description
   * string.
   */
  @UiThread
  public DoorLockDetailActivity_ViewBinding(final DoorLockDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped, cast for the activity
    // field, stored in this binding's field, and then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.doorlockBgIv = Utils.findRequiredViewAsType(source, R.id.doorlock_bg_iv, "field 'doorlockBgIv'", ImageView.class);
    target.doorlockOfflineIv = Utils.findRequiredViewAsType(source, R.id.doorlock_offline_iv, "field 'doorlockOfflineIv'", ImageView.class);
    target.doorlockOfflineTime = Utils.findRequiredViewAsType(source, R.id.doorlock_offline_time, "field 'doorlockOfflineTime'", TextView.class);
    target.doorlockOfflineTv = Utils.findRequiredViewAsType(source, R.id.doorlock_offline_tv, "field 'doorlockOfflineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doorlock_help_tv, "field 'doorlockHelpTv' and method 'onDoorReminderHelpTvClick'");
    target.doorlockHelpTv = Utils.castView(view, R.id.doorlock_help_tv, "field 'doorlockHelpTv'", TextView.class);
    doorlockHelpTv = view;
    // DebouncingOnClickListener drops a click that arrives before its shared flag is reset on the
    // main thread, so a fast double tap reaches the handler once; doClick ignores the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoorReminderHelpTvClick();
      }
    });
    // The handler is called by its exact name, onUserMnagementLayoutClick, so renaming the
    // activity method requires the same change here and in the description string.
    view = Utils.findRequiredView(source, R.id.user_management_layout, "field 'userManagementLayout' and method 'onUserMnagementLayoutClick'");
    target.userManagementLayout = Utils.castView(view, R.id.user_management_layout, "field 'userManagementLayout'", LinearLayout.class);
    userManagementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMnagementLayoutClick();
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one step and
    // keeps no extra reference in the binding.
    target.userManagementIv = Utils.findRequiredViewAsType(source, R.id.user_management_iv, "field 'userManagementIv'", ImageView.class);
    target.userManagementTv = Utils.findRequiredViewAsType(source, R.id.user_management_tv, "field 'userManagementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_reminder_layout, "field 'homeReminderLayout' and method 'onHomeReminderLayoutClick'");
    target.homeReminderLayout = Utils.castView(view, R.id.home_reminder_layout, "field 'homeReminderLayout'", LinearLayout.class);
    homeReminderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeReminderLayoutClick();
      }
    });
    target.homeReminderIv = Utils.findRequiredViewAsType(source, R.id.home_reminder_iv, "field 'homeReminderIv'", ImageView.class);
    target.homeReminderTv = Utils.findRequiredViewAsType(source, R.id.home_reminder_tv, "field 'homeReminderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.temporary_password_layout, "field 'temporaryPasswordLayout' and method 'onTemporaryPasswordLayoutClick'");
    target.temporaryPasswordLayout = Utils.castView(view, R.id.temporary_password_layout, "field 'temporaryPasswordLayout'", LinearLayout.class);
    temporaryPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemporaryPasswordLayoutClick();
      }
    });
    target.temporaryPasswordIv = Utils.findRequiredViewAsType(source, R.id.temporary_password_iv, "field 'temporaryPasswordIv'", ImageView.class);
    target.temporaryPasswordTv = Utils.findRequiredViewAsType(source, R.id.temporary_password_tv, "field 'temporaryPasswordTv'", TextView.class);
    target.doorReminderLayout = Utils.findRequiredViewAsType(source, R.id.door_reminder_layout, "field 'doorReminderLayout'", LinearLayout.class);
    target.doorReminderListLayout = Utils.findRequiredViewAsType(source, R.id.door_reminder_list_layout, "field 'doorReminderListLayout'", LinearLayout.class);
    // The cast requires this id to be an UnscrollableListView; a plain ListView in the layout
    // would throw here.
    target.doorReminderList = Utils.findRequiredViewAsType(source, R.id.door_reminder_list, "field 'doorReminderList'", UnscrollableListView.class);
    view = Utils.findRequiredView(source, R.id.door_reminder_button, "field 'doorReminderButton' and method 'onDoorReminderButtonClick'");
    target.doorReminderButton = Utils.castView(view, R.id.door_reminder_button, "field 'doorReminderButton'", Button.class);
    doorReminderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoorReminderButtonClick();
      }
    });
    target.doorlockBatteryIv = Utils.findRequiredViewAsType(source, R.id.doorlock_battery_iv, "field 'doorlockBatteryIv'", ImageView.class);
    target.doorlockSignalIv = Utils.findRequiredViewAsType(source, R.id.doorlock_signal_iv, "field 'doorlockSignalIv'", ImageView.class);
    target.doorlockStatusLayout = Utils.findRequiredViewAsType(source, R.id.doorlock_status_layout, "field 'doorlockStatusLayout'", LinearLayout.class);
    target.doorlockStatusTv = Utils.findRequiredViewAsType(source, R.id.doorlock_status_tv, "field 'doorlockStatusTv'", TextView.class);
    // The retry and loading views are bound like the rest; which one is visible is left to the
    // activity.
    view = Utils.findRequiredView(source, R.id.retry_view, "field 'retryView' and method 'onRetryViewClick'");
    target.retryView = Utils.castView(view, R.id.retry_view, "field 'retryView'", LinearLayout.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryViewClick();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_all_open_records_tv, "field 'viewAllOpenRecordsTv' and method 'onViewAllOpenRecordsTvClick'");
    target.viewAllOpenRecordsTv = Utils.castView(view, R.id.view_all_open_records_tv, "field 'viewAllOpenRecordsTv'", TextView.class);
    viewAllOpenRecordsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllOpenRecordsTvClick();
      }
    });
    target.noOpenRecordTv = Utils.findRequiredViewAsType(source, R.id.no_open_record_tv, "field 'noOpenRecordTv'", TextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.dotImageView = Utils.findRequiredView(source, R.id.door_lock_dot, "field 'dotImageView'");
    // Unlike the other handlers, this one's name, onClickTag, does not follow the field name.
    view = Utils.findRequiredView(source, R.id.doorlock_nfc_tag, "field 'nfcImageView' and method 'onClickTag'");
    target.nfcImageView = Utils.castView(view, R.id.doorlock_nfc_tag, "field 'nfcImageView'", ImageView.class);
    nfcImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag();
      }
    });
  }

  /**
   * Releases all view references so the binding no longer ties the activity to its views;
   * afterwards the activity fields read null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoorLockDetailActivity target = this.target;
    // Clearing this.target before anything else makes a second call fail fast instead of touching
    // already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.doorlockBgIv = null;
    target.doorlockOfflineIv = null;
    target.doorlockOfflineTime = null;
    target.doorlockOfflineTv = null;
    target.doorlockHelpTv = null;
    target.userManagementLayout = null;
    target.userManagementIv = null;
    target.userManagementTv = null;
    target.homeReminderLayout = null;
    target.homeReminderIv = null;
    target.homeReminderTv = null;
    target.temporaryPasswordLayout = null;
    target.temporaryPasswordIv = null;
    target.temporaryPasswordTv = null;
    target.doorReminderLayout = null;
    target.doorReminderListLayout = null;
    target.doorReminderList = null;
    target.doorReminderButton = null;
    target.doorlockBatteryIv = null;
    target.doorlockSignalIv = null;
    target.doorlockStatusLayout = null;
    target.doorlockStatusTv = null;
    target.retryView = null;
    target.loadingLayout = null;
    target.viewAllOpenRecordsTv = null;
    target.noOpenRecordTv = null;
    target.dotImageView = null;
    target.nfcImageView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    doorlockHelpTv.setOnClickListener(null);
    doorlockHelpTv = null;
    userManagementLayout.setOnClickListener(null);
    userManagementLayout = null;
    homeReminderLayout.setOnClickListener(null);
    homeReminderLayout = null;
    temporaryPasswordLayout.setOnClickListener(null);
    temporaryPasswordLayout = null;
    doorReminderButton.setOnClickListener(null);
    doorReminderButton = null;
    retryView.setOnClickListener(null);
    retryView = null;
    viewAllOpenRecordsTv.setOnClickListener(null);
    viewAllOpenRecordsTv = null;
    nfcImageView.setOnClickListener(null);
    nfcImageView = null;
  }
}
