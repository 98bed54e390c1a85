/*
 * Looks up the ten views of the defence mode screen under a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The telephone alarm row and the
 * human detection service row each get a layout, a state text, a retry text, a loading spinner and
 * an arrow. The binding keeps the activity until unbind, which may run only once.
 */
package com.videogo.devicedetect.defence;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

public class DeviceDefenceModeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  public DeviceDefenceModeActivity activity;

  @UiThread
  public DeviceDefenceModeActivity_ViewBinding(DeviceDefenceModeActivity activity) {
    // Uses the window's decor view as the root, so the lookups can reach any view in the
    // activity's content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDefenceModeActivity_ViewBinding(DeviceDefenceModeActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing under source, and the typed lookups also throw if
    // the view is not of the requested class; the quoted field name only labels that error.
    int viewID = R.id.telephone_alarm_layout;
    activity.mTelAlarmLayout = Utils.findRequiredView(source, viewID, "field 'mTelAlarmLayout'");
    viewID = R.id.telephone_alarm_state;
    activity.mTelAlarmState = Utils.findRequiredViewAsType(source, viewID, "field 'mTelAlarmState'", TextView.class);

    viewID = R.id.telephone_alarm_retry;
    activity.mTelAlarmRetry = Utils.findRequiredViewAsType(source, viewID, "field 'mTelAlarmRetry'", TextView.class);

    viewID = R.id.telephone_alarm_loading;
    activity.mTelAlarmLoading = Utils.findRequiredViewAsType(source, viewID, "field 'mTelAlarmLoading'", ProgressBar.class);

    viewID = R.id.telephone_alarm_arrow;
    activity.mTelAlarmArrow = Utils.findRequiredView(source, viewID, "field 'mTelAlarmArrow'");

    viewID = R.id.human_detection_service_layout;
    activity.mHumanDetectionServiceLayout = Utils.findRequiredView(source, viewID, "field 'mHumanDetectionServiceLayout'");

    viewID = R.id.human_detection_service_state;
    activity.mHumanDetectionServiceState = Utils.findRequiredViewAsType(source, viewID, "field 'mHumanDetectionServiceState'",
        TextView.class);

    viewID = R.id.human_detection_service_retry;
    activity.mHumanDetectionServiceRetry = Utils.findRequiredViewAsType(source, viewID, "field 'mHumanDetectionServiceRetry'",
        TextView.class);

    viewID = R.id.human_detection_service_loading;
    activity.mHumanDetectionServiceLoading = Utils.findRequiredViewAsType(source, viewID, "field 'mHumanDetectionServiceLoading'",
        ProgressBar.class);

    viewID = R.id.human_detection_service_arrow;
    activity.mHumanDetectionServiceArrow = Utils.findRequiredView(source, viewID, "field 'mHumanDetectionServiceArrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDefenceModeActivity activity = this.activity;
    // A second unbind fails here instead of nulling the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Dropping these references lets the views be collected even while the activity object stays
    // alive.
    activity.mTelAlarmLayout = null;
    activity.mTelAlarmState = null;
    activity.mTelAlarmRetry = null;
    activity.mTelAlarmLoading = null;
    activity.mTelAlarmArrow = null;
    activity.mHumanDetectionServiceLayout = null;
    activity.mHumanDetectionServiceState = null;
    activity.mHumanDetectionServiceRetry = null;
    activity.mHumanDetectionServiceLoading = null;
    activity.mHumanDetectionServiceArrow = null;
  }
}
