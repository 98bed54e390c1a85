/*
 * Connects the views of a warning tone settings screen to fields of
 * DeviceDefenceWarningToneActivity and later releases them. The constructor looks up each view by
 * resource id under the given root and stores it on the activity. It also wires the audition
 * view's clicks to onAuditionClicked, and unbind reverses all of this. Construction must run
 * before the activity touches those fields, and unbind may run only once.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

public class DeviceDefenceWarningToneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to reject a second call.
   */
  public DeviceDefenceWarningToneActivity target;

  /**
   * Kept apart from target.mAuditionIv because unbind nulls the activity's fields but must still
   * reach this view to remove its click listener.
   */
  public View auditionView;

  @UiThread
  public DeviceDefenceWarningToneActivity_ViewBinding(DeviceDefenceWarningToneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDefenceWarningToneActivity_ViewBinding(final DeviceDefenceWarningToneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws with the quoted field name when the id is absent from the
    // layout. A renamed or removed view id therefore fails here rather than later as a null field.
    target.longWarningToneLayout = Utils.findRequiredView(source, R.id.long_warningtone_lr, "field 'longWarningToneLayout'");
    target.shortWarningToneLayout = Utils.findRequiredView(source, R.id.short_warningtone_lr, "field 'shortWarningToneLayout'");
    target.silentWarningToneLayout = Utils.findRequiredView(source, R.id.silent_warningtone_lr, "field 'silentWarningToneLayout'");
    target.customTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'customTv'", TextView.class);
    target.customWarningtoneOnoff = Utils.findRequiredViewAsType(source, R.id.custom_warningtone_onoff, "field 'customWarningtoneOnoff'", CheckBox.class);
    target.mCustomLayout = Utils.findRequiredView(source, R.id.custom_layout, "field 'mCustomLayout'");
    target.mCustomPlanLayout = Utils.findRequiredView(source, R.id.custom_warningtone_plan_lr, "field 'mCustomPlanLayout'");
    target.mAlarmLightingParentlayout = Utils.findRequiredViewAsType(source, R.id.alarm_lighting_parent_layout, "field 'mAlarmLightingParentlayout'", ViewGroup.class);
    target.mAlarmLightingBtn = Utils.findRequiredViewAsType(source, R.id.alarm_lighting_button, "field 'mAlarmLightingBtn'", Button.class);
    target.mVolumeImage = Utils.findRequiredViewAsType(source, R.id.warningtone_volume_image, "field 'mVolumeImage'", ImageView.class);
    target.mVolumeLayout = Utils.findRequiredView(source, R.id.warningtone_volume_layout, "field 'mVolumeLayout'");
    target.alarmLightingTitle = Utils.findRequiredViewAsType(source, R.id.alarm_lighting_title, "field 'alarmLightingTitle'", TextView.class);
    target.alarmLightingTip = Utils.findRequiredViewAsType(source, R.id.alarm_lighting_tip, "field 'alarmLightingTip'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.warningtone_volume_audition, "field 'mAuditionIv' and method 'onAuditionClicked'");
    // castView checks that the found view is an ImageView and fails with the field name otherwise.
    target.mAuditionIv = Utils.castView(view, R.id.warningtone_volume_audition, "field 'mAuditionIv'", ImageView.class);
    auditionView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a burst of taps calls onAuditionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuditionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a repeated unbind throw instead of touching
    // fields already nulled.
    DeviceDefenceWarningToneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longWarningToneLayout = null;
    target.shortWarningToneLayout = null;
    target.silentWarningToneLayout = null;
    target.customTv = null;
    target.customWarningtoneOnoff = null;
    target.mCustomLayout = null;
    target.mCustomPlanLayout = null;
    target.mAlarmLightingParentlayout = null;
    target.mAlarmLightingBtn = null;
    target.mVolumeImage = null;
    target.mVolumeLayout = null;
    target.alarmLightingTitle = null;
    target.alarmLightingTip = null;
    target.mAuditionIv = null;

    // Removing the listener stops the view's anonymous listener from holding the activity after
    // unbinding.
    auditionView.setOnClickListener(null);
    auditionView = null;
  }
}
