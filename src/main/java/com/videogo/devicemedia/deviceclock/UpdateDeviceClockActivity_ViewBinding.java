/*
 * Attaches an UpdateDeviceClockActivity to its layout in the Butter Knife style. The constructor
 * looks up fourteen views by resource id and stores each one in a field of the activity. unbind()
 * later sets those same fields back to null, so the activity no longer holds on to its views.
 * unbind() may run only once per binding.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicemedia.R;
import com.videogo.widget.PickerView;
import com.videogo.widget.TitleBar;

public class UpdateDeviceClockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind() sets it to null, and that null is what marks a
   * second unbind() call as an error.
   */
  public UpdateDeviceClockActivity target;

  @UiThread
  public UpdateDeviceClockActivity_ViewBinding(UpdateDeviceClockActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content. This means the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDeviceClockActivity_ViewBinding(UpdateDeviceClockActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type. The quoted field
    // name is used in that error message. Binding therefore fails as soon as any one view is
    // absent, rather than leaving a field null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHoursPv = Utils.findRequiredViewAsType(source, R.id.hours_pv, "field 'mHoursPv'", PickerView.class);
    target.mMinutesPv = Utils.findRequiredViewAsType(source, R.id.minutes_pv, "field 'mMinutesPv'", PickerView.class);
    target.mRlNotifications = Utils.findRequiredViewAsType(source, R.id.rl_notifications, "field 'mRlNotifications'", RelativeLayout.class);
    target.mNotificationsName = Utils.findRequiredViewAsType(source, R.id.notifications_name, "field 'mNotificationsName'", TextView.class);
    target.mVoiceProgress = Utils.findRequiredViewAsType(source, R.id.voice_progress, "field 'mVoiceProgress'", ProgressBar.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mRgPlayNumb = Utils.findRequiredViewAsType(source, R.id.rg_play_numb, "field 'mRgPlayNumb'", RadioGroup.class);
    target.mRbPlayOnce = Utils.findRequiredViewAsType(source, R.id.rb_play_once, "field 'mRbPlayOnce'", RadioButton.class);
    target.mRbPlayTwice = Utils.findRequiredViewAsType(source, R.id.rb_play_twice, "field 'mRbPlayTwice'", RadioButton.class);
    target.mRbPlayThrice = Utils.findRequiredViewAsType(source, R.id.rb_play_thrice, "field 'mRbPlayThrice'", RadioButton.class);
    target.mRlRepeat = Utils.findRequiredViewAsType(source, R.id.rl_repeat, "field 'mRlRepeat'", RelativeLayout.class);
    target.mTvRepeatDay = Utils.findRequiredViewAsType(source, R.id.tv_repeat_day, "field 'mTvRepeatDay'", TextView.class);
    target.mBtnDeleteClock = Utils.findRequiredViewAsType(source, R.id.btn_delete_clock, "field 'mBtnDeleteClock'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDeviceClockActivity target = this.target;
    // A second unbind() fails at this point and does not run silently, because the first call
    // already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clears the binding's own reference before nulling the fields, so the binding no longer
    // points at the activity after this call.
    this.target = null;

    target.mTitleBar = null;
    target.mHoursPv = null;
    target.mMinutesPv = null;
    target.mRlNotifications = null;
    target.mNotificationsName = null;
    target.mVoiceProgress = null;
    target.mIvRefresh = null;
    target.mRgPlayNumb = null;
    target.mRbPlayOnce = null;
    target.mRbPlayTwice = null;
    target.mRbPlayThrice = null;
    target.mRlRepeat = null;
    target.mTvRepeatDay = null;
    target.mBtnDeleteClock = null;
  }
}
