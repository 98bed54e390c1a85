/*
 * Binds the views of a DetectionAlertActivity layout to that activity's fields and connects click
 * handlers, then releases them again on unbind. The constructor looks up every view by id under
 * one root view and casts it to the field's type. It then stores it in the target, throwing if an
 * id is missing. The six clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners later. Each binding supports exactly one unbind call after
 * construction; a second call throws.
 */
package com.videogo.devicedetect.defence;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

/**
 * Holds the bound activity plus the views that carry click listeners; the activity's own view
 * fields are filled directly rather than stored here.
 */
public class DetectionAlertActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that tells whether unbind
   * has already run.
   */
  public DetectionAlertActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view to clear its
   * listener after the activity field is nulled.
   */
  public View detectionAreaRetryView;

  public View detectionAreaLayoutView;

  public View peopleDetectionAreaLayoutView;

  public View c2cDetectionDescriptionView;

  /**
   * This view and the next have no field on the activity and are bound only for their click
   * handler, so this reference is the sole handle unbind has on them.
   */
  public View c2cDetectionObjectAlertLayoutView;

  public View c2cDetectionPeopleAlertLayoutView;

  @UiThread
  public DetectionAlertActivity_ViewBinding(DetectionAlertActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionAlertActivity_ViewBinding(final DetectionAlertActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent under source or the
    // view has another type; the quoted description names the field in that error.
    target.mAlertModeLoading = Utils.findRequiredViewAsType(source, R.id.alert_mode_loading, "field 'mAlertModeLoading'", ProgressBar.class);
    target.mAlertModeRetry = Utils.findRequiredView(source, R.id.alert_mode_retry, "field 'mAlertModeRetry'");
    target.mAlertModeArrow = Utils.findRequiredView(source, R.id.alert_mode_arrow, "field 'mAlertModeArrow'");
    target.mDetectionAlertLly = Utils.findRequiredViewAsType(source, R.id.detection_alert_lly, "field 'mDetectionAlertLly'", ViewGroup.class);
    target.mNoDisturbParentLayout = Utils.findRequiredView(source, R.id.no_disturb_parent_layout, "field 'mNoDisturbParentLayout'");
    target.mNoDisturbButton = Utils.findRequiredViewAsType(source, R.id.no_disturb_button, "field 'mNoDisturbButton'", Button.class);
    target.mTelAlarmLayout = Utils.findRequiredView(source, R.id.telephone_alarm_layout, "field 'mTelAlarmLayout'");
    target.mTelAlarmState = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_state, "field 'mTelAlarmState'", TextView.class);
    target.mTelAlarmRetry = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_retry, "field 'mTelAlarmRetry'", TextView.class);
    target.mTelAlarmLoading = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_loading, "field 'mTelAlarmLoading'", ProgressBar.class);
    target.mTelAlarmArrow = Utils.findRequiredView(source, R.id.telephone_alarm_arrow, "field 'mTelAlarmArrow'");
    target.mReminderIntervalLayout = Utils.findRequiredViewAsType(source, R.id.reminder_interval_layout, "field 'mReminderIntervalLayout'", LinearLayout.class);
    target.mReminderIntervalStateView = Utils.findRequiredViewAsType(source, R.id.reminder_interval_state, "field 'mReminderIntervalStateView'", TextView.class);
    target.mReminderIntervalProgressBar = Utils.findRequiredViewAsType(source, R.id.reminder_interval_progress, "field 'mReminderIntervalProgressBar'", ProgressBar.class);
    target.mReminderIntervalRetryView = Utils.findRequiredViewAsType(source, R.id.reminder_interval_retry, "field 'mReminderIntervalRetryView'", TextView.class);
    target.mHumanDetectionServiceLayout = Utils.findRequiredView(source, R.id.human_detection_service_layout, "field 'mHumanDetectionServiceLayout'");
    target.mHumanDetectionServiceState = Utils.findRequiredViewAsType(source, R.id.human_detection_service_state, "field 'mHumanDetectionServiceState'", TextView.class);
    target.mHumanDetectionServiceRetry = Utils.findRequiredViewAsType(source, R.id.human_detection_service_retry, "field 'mHumanDetectionServiceRetry'", TextView.class);
    target.mHumanDetectionServiceLoading = Utils.findRequiredViewAsType(source, R.id.human_detection_service_loading, "field 'mHumanDetectionServiceLoading'", ProgressBar.class);
    target.mHumanDetectionServiceArrow = Utils.findRequiredView(source, R.id.human_detection_service_arrow, "field 'mHumanDetectionServiceArrow'");
    target.mHumanDetectionParentLayout = Utils.findRequiredView(source, R.id.human_detection_parent_layout, "field 'mHumanDetectionParentLayout'");
    target.mHumanDetectionButton = Utils.findRequiredViewAsType(source, R.id.human_detection_button, "field 'mHumanDetectionButton'", Button.class);
    target.alarmDetectionAreaState = Utils.findRequiredViewAsType(source, R.id.detection_area_state, "field 'alarmDetectionAreaState'", TextView.class);
    target.detectionAreaLoading = Utils.findRequiredViewAsType(source, R.id.detection_area_progress, "field 'detectionAreaLoading'", ProgressBar.class);
    // The description names both the field and the handler, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.detection_area_retry, "field 'detectionAreaRetry' and method 'onDefenceAreaRetryClick'");
    // The view found above is reused and cast here, so the field and the listener always refer to
    // the same instance.
    target.detectionAreaRetry = Utils.castView(view, R.id.detection_area_retry, "field 'detectionAreaRetry'", ImageView.class);
    detectionAreaRetryView = view;
    // The debouncing listener drops further clicks that arrive before the current click has been
    // handled, so one tap cannot run the retry handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefenceAreaRetryClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detection_area_layout, "field 'detectionAreaLayout' and method 'onDefenceAreaClick'");
    target.detectionAreaLayout = Utils.castView(view, R.id.detection_area_layout, "field 'detectionAreaLayout'", LinearLayout.class);
    detectionAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefenceAreaClick(v);
      }
    });
    // This field takes the plain View without a cast, so any view type under that id is accepted.
    view = Utils.findRequiredView(source, R.id.people_detection_area_layout, "field 'mPeopleDetectionAreaLayout' and method 'OnClickDetectionArea'");
    target.mPeopleDetectionAreaLayout = view;
    peopleDetectionAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one is called with no argument and the tapped view is
        // not passed on.
        target.OnClickDetectionArea();
      }
    });
    // The description text is itself clickable and shares onC2CDetectionAreaClick with the object
    // and people layouts bound further down.
    view = Utils.findRequiredView(source, R.id.c2c_detection_alert_description, "field 'mC2CDetectionDescription' and method 'onC2CDetectionAreaClick'");
    target.mC2CDetectionDescription = Utils.castView(view, R.id.c2c_detection_alert_description, "field 'mC2CDetectionDescription'", TextView.class);
    c2cDetectionDescriptionView = view;
    // Passes the tapped view, so the shared handler receives whichever of the three views
    // triggered it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC2CDetectionAreaClick(v);
      }
    });
    target.mC2CDetectionParentLayout = Utils.findRequiredView(source, R.id.c2c_detection_alert_selector_parent, "field 'mC2CDetectionParentLayout'");
    target.mC2CDetectionObjectTv = Utils.findRequiredViewAsType(source, R.id.c2c_detection_object_Alert_tv, "field 'mC2CDetectionObjectTv'", TextView.class);
    target.mC2CDetectionPeopleTv = Utils.findRequiredViewAsType(source, R.id.c2c_detection_people_Alert_tv, "field 'mC2CDetectionPeopleTv'", TextView.class);
    target.mC2CDetectionObjectIv = Utils.findRequiredViewAsType(source, R.id.c2c_detection_object_alert_button, "field 'mC2CDetectionObjectIv'", ImageView.class);
    target.mC2CDetectionPeopleIv = Utils.findRequiredViewAsType(source, R.id.c2c_detection_people_alert_button, "field 'mC2CDetectionPeopleIv'", ImageView.class);
    target.mC2CDetectionDescriptionLayout = Utils.findRequiredView(source, R.id.c2c_detection_alert_description_layout, "field 'mC2CDetectionDescriptionLayout'");
    // Bound as a plain View, so only generic View operations are available on the activity side.
    target.alertTimeLoading = Utils.findRequiredView(source, R.id.alert_time_loading, "field 'alertTimeLoading'");
    target.supportSmartStatistics = Utils.findRequiredViewAsType(source, R.id.support_smart_statistics, "field 'supportSmartStatistics'", TextView.class);
    // Bound only for its click; the activity gets no field for this layout.
    view = Utils.findRequiredView(source, R.id.c2c_detection_object_alert_layout, "method 'onC2CDetectionAreaClick'");
    c2cDetectionObjectAlertLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC2CDetectionAreaClick(v);
      }
    });
    // Same shared handler as the object layout; the argument v is the people layout here.
    view = Utils.findRequiredView(source, R.id.c2c_detection_people_alert_layout, "method 'onC2CDetectionAreaClick'");
    c2cDetectionPeopleAlertLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC2CDetectionAreaClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is cleared next, and the local is still needed to
    // null the activity's fields.
    DetectionAlertActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently re-clearing
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call is rejected even if the code below
    // throws partway through.
    this.target = null;

    // After these assignments every bound field on the activity is null, so any activity code
    // reading a view after unbind must handle null.
    target.mAlertModeLoading = null;
    target.mAlertModeRetry = null;
    target.mAlertModeArrow = null;
    target.mDetectionAlertLly = null;
    target.mNoDisturbParentLayout = null;
    target.mNoDisturbButton = null;
    target.mTelAlarmLayout = null;
    target.mTelAlarmState = null;
    target.mTelAlarmRetry = null;
    target.mTelAlarmLoading = null;
    target.mTelAlarmArrow = null;
    target.mReminderIntervalLayout = null;
    target.mReminderIntervalStateView = null;
    target.mReminderIntervalProgressBar = null;
    target.mReminderIntervalRetryView = null;
    target.mHumanDetectionServiceLayout = null;
    target.mHumanDetectionServiceState = null;
    target.mHumanDetectionServiceRetry = null;
    target.mHumanDetectionServiceLoading = null;
    target.mHumanDetectionServiceArrow = null;
    target.mHumanDetectionParentLayout = null;
    target.mHumanDetectionButton = null;
    target.alarmDetectionAreaState = null;
    target.detectionAreaLoading = null;
    target.detectionAreaRetry = null;
    target.detectionAreaLayout = null;
    target.mPeopleDetectionAreaLayout = null;
    target.mC2CDetectionDescription = null;
    target.mC2CDetectionParentLayout = null;
    target.mC2CDetectionObjectTv = null;
    target.mC2CDetectionPeopleTv = null;
    target.mC2CDetectionObjectIv = null;
    target.mC2CDetectionPeopleIv = null;
    target.mC2CDetectionDescriptionLayout = null;
    target.alertTimeLoading = null;
    target.supportSmartStatistics = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity before the references here are dropped.
    detectionAreaRetryView.setOnClickListener(null);
    detectionAreaRetryView = null;
    detectionAreaLayoutView.setOnClickListener(null);
    detectionAreaLayoutView = null;
    peopleDetectionAreaLayoutView.setOnClickListener(null);
    peopleDetectionAreaLayoutView = null;
    c2cDetectionDescriptionView.setOnClickListener(null);
    c2cDetectionDescriptionView = null;
    c2cDetectionObjectAlertLayoutView.setOnClickListener(null);
    c2cDetectionObjectAlertLayoutView = null;
    // The last of the six listener views; after this line the binding holds no references, and a
    // new binding would have to be created to bind again.
    c2cDetectionPeopleAlertLayoutView.setOnClickListener(null);
    c2cDetectionPeopleAlertLayoutView = null;
  }
}
