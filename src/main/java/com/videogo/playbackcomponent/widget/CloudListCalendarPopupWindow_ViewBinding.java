/*
 * Binds CloudListCalendarPopupWindow's title bar and calendar view from a source view by id,
 * failing when either is missing or has the wrong type. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;

public class CloudListCalendarPopupWindow_ViewBinding implements Unbinder {
  public CloudListCalendarPopupWindow target;

  @UiThread
  public CloudListCalendarPopupWindow_ViewBinding(CloudListCalendarPopupWindow target, View source) {
    // Holding the target lets unbind clear its fields and detect a repeated call.
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", ExCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudListCalendarPopupWindow target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.calendarView = null;
  }
}
