/*
 * Binds the views of a PersonalSettingActivity to its fields and wires their clicks, using
 * ButterKnife helpers. The constructor looks up each required view under a root view, casts it
 * into the matching activity field, and for the five clickable views keeps a reference and
 * attaches a DebouncingOnClickListener that calls an activity method. unbind undoes all of this in
 * one pass: it nulls the activity fields, removes each listener and drops the kept references. A
 * second unbind call throws.
 */
package com.videogo.personalmanage.personalset;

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

import com.videogo.personalmanage.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which sets it back to null and then uses that null to reject a
   * repeated unbind.
   */
  public PersonalSettingActivity target;

  /**
   * The five view fields are kept only so unbind can remove their click listeners, one field per
   * clickable view.
   */
  public View safeExponentView;

  public View openAutoUpgradeView;

  public View upgradeTimeView;

  public View experimentView;

  public View systemPermissionView;

  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so the failure message for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.safe_exponent_btn, "field 'mSafeExponentBtn' and method 'onClick'");
    target.mSafeExponentBtn = Utils.castView(view, R.id.safe_exponent_btn, "field 'mSafeExponentBtn'", Button.class);
    safeExponentView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap reaches
    // the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that passes the clicked view through; the other four call
        // methods that take no arguments.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_auto_upgrade_btn, "field 'openAutoUpgradeBtn' and method 'onOpenAutoUpgradeClick'");
    target.openAutoUpgradeBtn = Utils.castView(view, R.id.open_auto_upgrade_btn, "field 'openAutoUpgradeBtn'", Button.class);
    openAutoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenAutoUpgradeClick();
      }
    });
    // Views bound without a click handler, such as this one, upgradeTimeTv and
    // experimentGroupSetting, are not stored here, because unbind has no listener to remove from
    // them.
    target.autoLpgradeLayout = Utils.findRequiredViewAsType(source, R.id.auto_upgrade_rl, "field 'autoLpgradeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upgrade_time_layout, "field 'upgradeTimeLayout' and method 'onUpgradeTimeClick'");
    target.upgradeTimeLayout = Utils.castView(view, R.id.upgrade_time_layout, "field 'upgradeTimeLayout'", LinearLayout.class);
    upgradeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeTimeClick();
      }
    });
    target.upgradeTimeTv = Utils.findRequiredViewAsType(source, R.id.upgrade_time_tv, "field 'upgradeTimeTv'", TextView.class);
    target.experimentGroupSetting = Utils.findRequiredViewAsType(source, R.id.experiment_group_setting, "field 'experimentGroupSetting'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.experiment_group_btn, "field 'experimentBtn' and method 'onExperimentEnableClick'");
    target.experimentBtn = Utils.castView(view, R.id.experiment_group_btn, "field 'experimentBtn'", Button.class);
    experimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperimentEnableClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_permission_layout, "field 'systemPermissionLayout' and method 'onSystemPermissionClick'");
    // Cast to ViewGroup rather than LinearLayout, so the activity field accepts any container type
    // in the layout.
    target.systemPermissionLayout = Utils.castView(view, R.id.system_permission_layout, "field 'systemPermissionLayout'", ViewGroup.class);
    systemPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemPermissionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the guard above rejects any later unbind call even though
    // the rest of this method still uses the local copy.
    this.target = null;

    target.mSafeExponentBtn = null;
    target.openAutoUpgradeBtn = null;
    target.autoLpgradeLayout = null;
    target.upgradeTimeLayout = null;
    target.upgradeTimeTv = null;
    target.experimentGroupSetting = null;
    target.experimentBtn = null;
    target.systemPermissionLayout = null;

    // Each anonymous listener captures the activity, so it is removed here to keep views that
    // outlive this binding from holding the activity.
    safeExponentView.setOnClickListener(null);
    safeExponentView = null;
    openAutoUpgradeView.setOnClickListener(null);
    openAutoUpgradeView = null;
    upgradeTimeView.setOnClickListener(null);
    upgradeTimeView = null;
    experimentView.setOnClickListener(null);
    experimentView = null;
    systemPermissionView.setOnClickListener(null);
    systemPermissionView = null;
  }
}
