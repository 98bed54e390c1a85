/*
 * Binds YsCalendarPopupWindow's calendar view and its close text by id within source. The close
 * text's clicks go through a debouncing listener to the window's onClick. unbind nulls both
 * fields, removes the listener, and may run only once.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.materialcalendarview.MaterialCalendarView;

public final class YsCalendarPopupWindow_ViewBinding implements Unbinder {
  public YsCalendarPopupWindow target;

  public View closeTextView;

  @UiThread
  public YsCalendarPopupWindow_ViewBinding(final YsCalendarPopupWindow target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.material_calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    // The quoted field name appears only in the exception message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.close_text, "field 'clostText' and method 'onClick'");
    target.clostText = Utils.castView(view, R.id.close_text, "field 'clostText'", TextView.class);
    closeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YsCalendarPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.clostText = null;

    // The listener is removed through the saved view, because target's field is already null by
    // this point.
    closeTextView.setOnClickListener(null);
    closeTextView = null;
  }
}
