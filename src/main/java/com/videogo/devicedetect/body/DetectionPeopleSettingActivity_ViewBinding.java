/*
 * Binds the views of the people-detection settings screen into fields of
 * DetectionPeopleSettingActivity and routes clicks on five of them to the activity's handler
 * methods. The one-argument constructor uses the window's decor view as the lookup root, and the
 * two-argument constructor does all the lookups, casts and listener wiring. Each clickable view is
 * also kept in a field here, so unbind can clear its listener after nulling the activity's fields.
 * unbind may run only once per binding.
 */
package com.videogo.devicedetect.body;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;
import com.videogo.widget.TitleBar;

public class DetectionPeopleSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public DetectionPeopleSettingActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind needs them to remove
   * the listeners after it has already cleared the activity's references.
   */
  public View viewDetectionPeople;

  public View viewDetectionSensitivity;

  public View viewTelephone;

  public View viewNoDisturb;

  public View viewWanderAlarm;

  @UiThread
  public DetectionPeopleSettingActivity_ViewBinding(DetectionPeopleSettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set; otherwise the
    // required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionPeopleSettingActivity_ViewBinding(final DetectionPeopleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the field and method description, when the id is absent
    // from the layout. A layout change that drops any of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.detection_people_button, "field 'mDetectionBtn' and method 'OnClickDetectionPeople'");
    target.mDetectionBtn = Utils.castView(view, R.id.detection_people_button, "field 'mDetectionBtn'", Button.class);
    viewDetectionPeople = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls OnClickDetectionPeople only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDetectionPeople();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.detection_sensitivity_layout, "field 'mDetectionSensitivityLayout' and method 'OnClickDetectionSensitivity'");
    // Bound as a plain View with no cast, so any view type may carry this id.
    target.mDetectionSensitivityLayout = view;
    viewDetectionSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDetectionSensitivity();
      }
    });
    target.mDetectionSensitivityStateView = Utils.findRequiredViewAsType(source, R.id.detection_sensitivity_state, "field 'mDetectionSensitivityStateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.telephone_layout, "field 'mTelAlarmLayout' and method 'OnClickTelephoneAlarmLayout'");
    target.mTelAlarmLayout = view;
    viewTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTelephoneAlarmLayout();
      }
    });
    target.mTelAlarmState = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_state, "field 'mTelAlarmState'", TextView.class);
    target.mTelAlarmRetry = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_retry, "field 'mTelAlarmRetry'", TextView.class);
    target.mTelAlarmLoading = Utils.findRequiredViewAsType(source, R.id.telephone_alarm_loading, "field 'mTelAlarmLoading'", ProgressBar.class);
    target.mTelAlarmArrow = Utils.findRequiredView(source, R.id.telephone_alarm_arrow, "field 'mTelAlarmArrow'");
    target.mNoDisturbParentLayout = Utils.findRequiredView(source, R.id.no_disturb_parent_layout, "field 'mNoDisturbParentLayout'");
    view = Utils.findRequiredView(source, R.id.no_disturb_button, "field 'mNoDisturbButton' and method 'onNoDisturbButtonClick'");
    target.mNoDisturbButton = Utils.castView(view, R.id.no_disturb_button, "field 'mNoDisturbButton'", Button.class);
    viewNoDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDisturbButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wander_alarm_duration_layout, "field 'mWanderAlarmLayout' and method 'onWanderAlarmDurationClicked'");
    target.mWanderAlarmLayout = view;
    viewWanderAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWanderAlarmDurationClicked();
      }
    });
    target.mWanderAlarmTv = Utils.findRequiredViewAsType(source, R.id.devicedetect_wander_alarm_duration_state, "field 'mWanderAlarmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionPeopleSettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding stops holding the activity before the fields
    // and listeners are released.
    this.target = null;

    target.mDetectionBtn = null;
    target.mTitleBar = null;
    target.mDetectionSensitivityLayout = null;
    target.mDetectionSensitivityStateView = null;
    target.mTelAlarmLayout = null;
    target.mTelAlarmState = null;
    target.mTelAlarmRetry = null;
    target.mTelAlarmLoading = null;
    target.mTelAlarmArrow = null;
    target.mNoDisturbParentLayout = null;
    target.mNoDisturbButton = null;
    target.mWanderAlarmLayout = null;
    target.mWanderAlarmTv = null;

    // Removing the listeners means the views no longer reference anonymous classes that capture
    // the activity.
    viewDetectionPeople.setOnClickListener(null);
    viewDetectionPeople = null;
    viewDetectionSensitivity.setOnClickListener(null);
    viewDetectionSensitivity = null;
    viewTelephone.setOnClickListener(null);
    viewTelephone = null;
    viewNoDisturb.setOnClickListener(null);
    viewNoDisturb = null;
    viewWanderAlarm.setOnClickListener(null);
    viewWanderAlarm = null;
  }
}
