/*
 * Binds the add-clock activity's view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type fails
 * while binding. After unbind the binding holds no activity, and a second unbind throws
 * IllegalStateException.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;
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

public class AddDeviceClockActivity_ViewBinding implements Unbinder {
  private AddDeviceClockActivity target;

  @UiThread
  public AddDeviceClockActivity_ViewBinding(AddDeviceClockActivity target) {
    // The one-argument form uses the window's decor view as root, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceClockActivity_ViewBinding(AddDeviceClockActivity target, View source) {
    this.target = target;

    // Each lookup names its field so a failed bind reports which field had no matching view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored target first so that any later unbind hits the null check and throws.
    AddDeviceClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views along with the activity's layout.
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
  }
}
