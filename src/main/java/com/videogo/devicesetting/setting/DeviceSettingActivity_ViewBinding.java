/*
 * Binds the views of DeviceSettingActivity's layout into the activity's fields and sends clicks on
 * eleven of those views to the activity's handlers, then undoes all of it in unbind. The
 * two-argument constructor looks up each required view by id under the given root, casts it to the
 * field's type and stores it on the activity. Views that get a click handler are also kept in this
 * class's own fields so unbind can detach their listeners. unbind is meant to run once, after
 * construction; a second call throws because targetActivity is already null by then.
 */
package com.videogo.devicesetting.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called; unbind sets it to null, and
   * that null also marks the binding as cleared.
   */
  public DeviceSettingActivity targetActivity;

  /**
   * Each View field here holds a view that received a click listener and exists only so unbind can
   * remove it; the two curtain action views kept at the end have no matching field on the
   * activity.
   */
  public View detectionLayoutView;

  public View bellCallButtonView;

  public View faceServiceLayoutView;

  public View memberManagerLayoutView;

  public View babymcLightLayoutView;

  public View storageMachineInfoLayoutView;

  public View videoModeLayoutView;

  public View curtenTypeLayoutView;

  public View curtenPlanLayoutView;

  public View curtenCorrectTrackView;

  public View curtenChangeDirectionView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must already be in the
    // inflated content; calling this before the layout is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    // Stored first so unbind can later reach the activity whose fields it must clear.
    this.targetActivity = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.detection_layout, "field 'mHumanDetectionLayout' and method 'OnClickDetection'");
    target.mHumanDetectionLayout = Utils.castView(view, R.id.detection_layout, "field 'mHumanDetectionLayout'", ViewGroup.class);
    detectionLayoutView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, so a
    // burst of taps does not start the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDetection();
      }
    });
    // Views bound only by type get no listener, so they need no field in this class and are only
    // nulled on the activity in unbind.
    target.mDetectionTv = Utils.findRequiredViewAsType(source, R.id.detection_text, "field 'mDetectionTv'", TextView.class);
    target.mReciveDoorBellLayout = Utils.findRequiredViewAsType(source, R.id.bell_call_layout, "field 'mReciveDoorBellLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.bell_call_button, "field 'mBellCallBtn' and method 'OnClickBellCall'");
    target.mBellCallBtn = Utils.castView(view, R.id.bell_call_button, "field 'mBellCallBtn'", Button.class);
    bellCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBellCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_service_layout, "field 'mFaceServiceLayout' and method 'OnClickFaceService'");
    target.mFaceServiceLayout = Utils.castView(view, R.id.face_service_layout, "field 'mFaceServiceLayout'", ViewGroup.class);
    faceServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFaceService();
      }
    });
    target.mFaceServiceTextView = Utils.findRequiredViewAsType(source, R.id.face_service_text, "field 'mFaceServiceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_manager_layout, "field 'mMenmberManagerLayout' and method 'OnClickMemberManager'");
    target.mMenmberManagerLayout = Utils.castView(view, R.id.member_manager_layout, "field 'mMenmberManagerLayout'", ViewGroup.class);
    memberManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickMemberManager();
      }
    });
    target.mWifiNextImg = Utils.findRequiredViewAsType(source, R.id.wifi_next_img, "field 'mWifiNextImg'", ImageView.class);
    target.mDeviceGroupLayout = Utils.findRequiredViewAsType(source, R.id.device_group_layout, "field 'mDeviceGroupLayout'", LinearLayout.class);
    target.mDeviceGroupName = Utils.findRequiredViewAsType(source, R.id.device_group_name, "field 'mDeviceGroupName'", TextView.class);
    target.mChildLockLayout = Utils.findRequiredViewAsType(source, R.id.child_lock_layout, "field 'mChildLockLayout'", LinearLayout.class);
    target.mChildLockBtn = Utils.findRequiredViewAsType(source, R.id.child_lock_button, "field 'mChildLockBtn'", Button.class);
    target.mMaximumVolumeLayout = Utils.findRequiredViewAsType(source, R.id.maximum_volume_layout, "field 'mMaximumVolumeLayout'", LinearLayout.class);
    target.mMaximumVolumeState = Utils.findRequiredViewAsType(source, R.id.maximum_volume_state, "field 'mMaximumVolumeState'", TextView.class);
    // From here on several views share the single handler onViewClicked, which receives the
    // clicked view p0; that view is the only thing telling the sources apart.
    view = Utils.findRequiredView(source, R.id.babymc_light_layout, "field 'mBabymcLightLayout' and method 'onViewClicked'");
    target.mBabymcLightLayout = Utils.castView(view, R.id.babymc_light_layout, "field 'mBabymcLightLayout'", LinearLayout.class);
    babymcLightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBabymcLightState = Utils.findRequiredViewAsType(source, R.id.babymc_light_state, "field 'mBabymcLightState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storage_machine_info, "field 'mStorageMachineInfo' and method 'onViewClicked'");
    target.mStorageMachineInfo = Utils.castView(view, R.id.storage_machine_info, "field 'mStorageMachineInfo'", LinearLayout.class);
    storageMachineInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoModeState = Utils.findRequiredViewAsType(source, R.id.video_mode_state, "field 'mVideoModeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_mode_layout, "field 'mVideoModeLayout' and method 'onViewClicked'");
    target.mVideoModeLayout = Utils.castView(view, R.id.video_mode_layout, "field 'mVideoModeLayout'", LinearLayout.class);
    videoModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.curten_type_lly, "field 'mCurtenTypeLly' and method 'onViewClicked'");
    target.mCurtenTypeLly = Utils.castView(view, R.id.curten_type_lly, "field 'mCurtenTypeLly'", LinearLayout.class);
    curtenTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurtenType = Utils.findRequiredViewAsType(source, R.id.curten_type, "field 'mCurtenType'", TextView.class);
    // The curtain row containers are bound as fields with no listener, while the action views
    // inside two of them are found further down only to receive clicks.
    target.mCurtenCorrectTrackLly = Utils.findRequiredViewAsType(source, R.id.curten_correct_track_lly, "field 'mCurtenCorrectTrackLly'", LinearLayout.class);
    target.mCurtenChangeDirectionLly = Utils.findRequiredViewAsType(source, R.id.curten_change_direction_lly, "field 'mCurtenChangeDirectionLly'", LinearLayout.class);
    target.mCurtenPlanLly = Utils.findRequiredViewAsType(source, R.id.curten_plan_lly, "field 'mCurtenPlanLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.curten_plan, "field 'mCurtenPlan' and method 'onViewClicked'");
    target.mCurtenPlan = Utils.castView(view, R.id.curten_plan, "field 'mCurtenPlan'", LinearLayout.class);
    curtenPlanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is set for this view: it is looked up solely to attach the click handler,
    // and kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.curten_correct_track, "method 'onViewClicked'");
    curtenCorrectTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.curten_change_direction, "method 'onViewClicked'");
    curtenChangeDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.targetActivity;
    // Calling unbind again after a successful unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below so the guard above trips on any later call.
    this.targetActivity = null;

    // Dropping the activity's view references lets the old view hierarchy be released even if the
    // activity object itself is kept longer.
    target.mHumanDetectionLayout = null;
    target.mDetectionTv = null;
    target.mReciveDoorBellLayout = null;
    target.mBellCallBtn = null;
    target.mFaceServiceLayout = null;
    target.mFaceServiceTextView = null;
    target.mMenmberManagerLayout = null;
    target.mWifiNextImg = null;
    target.mDeviceGroupLayout = null;
    target.mDeviceGroupName = null;
    target.mChildLockLayout = null;
    target.mChildLockBtn = null;
    target.mMaximumVolumeLayout = null;
    target.mMaximumVolumeState = null;
    target.mBabymcLightLayout = null;
    target.mBabymcLightState = null;
    target.mStorageMachineInfo = null;
    target.mVideoModeState = null;
    target.mVideoModeLayout = null;
    target.mCurtenTypeLly = null;
    target.mCurtenType = null;
    target.mCurtenCorrectTrackLly = null;
    target.mCurtenChangeDirectionLly = null;
    target.mCurtenPlanLly = null;
    target.mCurtenPlan = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity as target; a listener left attached would keep the activity reachable
    // from its view.
    detectionLayoutView.setOnClickListener(null);
    detectionLayoutView = null;
    bellCallButtonView.setOnClickListener(null);
    bellCallButtonView = null;
    faceServiceLayoutView.setOnClickListener(null);
    faceServiceLayoutView = null;
    memberManagerLayoutView.setOnClickListener(null);
    memberManagerLayoutView = null;
    babymcLightLayoutView.setOnClickListener(null);
    babymcLightLayoutView = null;
    storageMachineInfoLayoutView.setOnClickListener(null);
    storageMachineInfoLayoutView = null;
    videoModeLayoutView.setOnClickListener(null);
    videoModeLayoutView = null;
    curtenTypeLayoutView.setOnClickListener(null);
    curtenTypeLayoutView = null;
    curtenPlanLayoutView.setOnClickListener(null);
    curtenPlanLayoutView = null;
    curtenCorrectTrackView.setOnClickListener(null);
    curtenCorrectTrackView = null;
    curtenChangeDirectionView.setOnClickListener(null);
    curtenChangeDirectionView = null;
  }
}
