/*
 * Does the same binding for CalendarPopupWindow. The constructor fills its six view fields from
 * source by the same ids and throws for a missing or mistyped view, and unbind nulls target and
 * those fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;

public class CalendarPopupWindow_ViewBinding implements Unbinder {
  public CalendarPopupWindow target;

  @UiThread
  public CalendarPopupWindow_ViewBinding(CalendarPopupWindow target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when the lookup fails.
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
    CalendarPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.mTitleBar = null;
    target.calendarView = null;
    target.mHourLoopView = null;
    target.mMinuteLoopView = null;
    target.mCalenderTimeLayout = null;
    target.mLoadingFailingTv = null;
  }
}
