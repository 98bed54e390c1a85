/*
 * ButterKnife binding that finds six views by id in the inflated popup layout and assigns them to
 * the public fields of CalendarCloudPopupWindow. unbind sets the same fields back to null. A view
 * that is missing or of the wrong type makes findRequiredViewAsType throw, naming the field given
 * in the description string. The constructor is marked for the UI thread.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.widget.loop.LoopView;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;

public class CalendarCloudPopupWindow_ViewBinding implements Unbinder {
  public CalendarCloudPopupWindow target;

  @UiThread
  public CalendarCloudPopupWindow_ViewBinding(CalendarCloudPopupWindow target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", ExCalendarView.class);
    target.mHourLoopView = Utils.findRequiredViewAsType(source, R.id.loop_hour, "field 'mHourLoopView'", LoopView.class);
    target.mMinuteLoopView = Utils.findRequiredViewAsType(source, R.id.loop_minute, "field 'mMinuteLoopView'", LoopView.class);
    target.mCalenderTimeLayout = Utils.findRequiredViewAsType(source, R.id.calender_time_layout, "field 'mCalenderTimeLayout'", ViewGroup.class);
    target.mLoadingFailingTv = Utils.findRequiredViewAsType(source, R.id.loading_failing_tv, "field 'mLoadingFailingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarCloudPopupWindow target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // window.
    this.target = null;

    target.mTitleBar = null;
    target.calendarView = null;
    target.mHourLoopView = null;
    target.mMinuteLoopView = null;
    target.mCalenderTimeLayout = null;
    target.mLoadingFailingTv = null;
  }
}
