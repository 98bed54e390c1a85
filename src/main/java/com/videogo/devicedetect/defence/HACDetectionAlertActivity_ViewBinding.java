/*
 * Finds the eleven views of the detection alert screen under a root view and assigns them to the
 * activity's fields, then nulls the same fields on unbind. Besides the telephone alarm row's
 * layout, state, spinner, retry and arrow, it binds a no-disturb layout and button plus the alert
 * mode group, spinner, retry and arrow. A binding may be unbound once; a second call throws.
 */
package com.videogo.devicedetect.defence;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

public class HACDetectionAlertActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a repeat call.
   */
  public HACDetectionAlertActivity activity;

  @UiThread
  public HACDetectionAlertActivity_ViewBinding(HACDetectionAlertActivity activity) {
    // Defaults the search root to the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HACDetectionAlertActivity_ViewBinding(HACDetectionAlertActivity activity, View source) {
    this.activity = activity;

    // An id absent from source makes the lookup throw with the quoted field name in its message;
    // the typed lookups also throw when the view is not the Button, TextView, ProgressBar or
    // ViewGroup asked for.
    int viewId = R.id.no_disturb_parent_layout;
    activity.mNoDisturbParentLayout = Utils.findRequiredView(source, viewId, "field 'mNoDisturbParentLayout'");

    viewId = R.id.no_disturb_button;
    activity.mNoDisturbButton = Utils.findRequiredViewAsType(source, viewId, "field 'mNoDisturbButton'", Button.class);

    viewId = R.id.telephone_alarm_layout;
    activity.mTelAlarmLayout = Utils.findRequiredView(source, viewId, "field 'mTelAlarmLayout'");

    viewId = R.id.telephone_alarm_state;
    activity.mTelAlarmState = Utils.findRequiredViewAsType(source, viewId, "field 'mTelAlarmState'", TextView.class);

    viewId = R.id.telephone_alarm_loading;
    activity.mTelAlarmLoading = Utils.findRequiredViewAsType(source, viewId, "field 'mTelAlarmLoading'", ProgressBar.class);

    viewId = R.id.telephone_alarm_retry;
    activity.mTelAlarmRetry = Utils.findRequiredViewAsType(source, viewId, "field 'mTelAlarmRetry'", TextView.class);

    viewId = R.id.telephone_alarm_arrow;
    activity.mTelAlarmArrow = Utils.findRequiredView(source, viewId, "field 'mTelAlarmArrow'");

    viewId = R.id.detection_alert_lly;
    activity.mDetectionAlertLly = Utils.findRequiredViewAsType(source, viewId, "field 'mDetectionAlertLly'", ViewGroup.class);

    viewId = R.id.alert_mode_loading;
    activity.mAlertModeLoading = Utils.findRequiredViewAsType(source, viewId, "field 'mAlertModeLoading'", ProgressBar.class);

    viewId = R.id.alert_mode_retry;
    // The alert mode retry and arrow are bound as plain View, so the activity can rely only on
    // View methods for them.
    activity.mAlertModeRetry = Utils.findRequiredView(source, viewId, "field 'mAlertModeRetry'");

    viewId = R.id.alert_mode_arrow;
    activity.mAlertModeArrow = Utils.findRequiredView(source, viewId, "field 'mAlertModeArrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HACDetectionAlertActivity activity = this.activity;
    // Clearing the field first means a later call sees null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mNoDisturbParentLayout = null;
    activity.mNoDisturbButton = null;
    activity.mTelAlarmLayout = null;
    activity.mTelAlarmState = null;
    activity.mTelAlarmLoading = null;
    activity.mTelAlarmRetry = null;
    activity.mTelAlarmArrow = null;
    activity.mDetectionAlertLly = null;
    activity.mAlertModeLoading = null;
    activity.mAlertModeRetry = null;
    activity.mAlertModeArrow = null;
  }
}
