/*
 * Binds CloudCalendarLayoutEx's view fields to views found by id in a source view, using
 * ButterKnife's Utils, and sends clicks on the calendar button and on the cloud ad info text to
 * the target's onClick through debouncing listeners. The two clickable views are also kept in this
 * object's own fields, so unbind can still detach their listeners after it has nulled the target's
 * fields. Unbind works only once and throws if it is called again.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playback.widget.PullToReshHorizontalRecycleView;

public class CloudCalendarLayoutEx_ViewBinding implements Unbinder {
  public CloudCalendarLayoutEx target;

  public View calendarButtonView;

  public View cloudAdViewInfoView;

  @UiThread
  public CloudCalendarLayoutEx_ViewBinding(CloudCalendarLayoutEx target) {
    // Searches the target's own view tree, so the target must already contain every bound id.
    this(target, target);
  }

  @UiThread
  public CloudCalendarLayoutEx_ViewBinding(final CloudCalendarLayoutEx target, View source) {
    this.target = target;

    target.mCalendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recycler_view, "field 'mCalendarRecyclerView'", PullToReshHorizontalRecycleView.class);
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    View view = Utils.findRequiredView(source, R.id.calendar_btn, "field 'mCalendarBtn' and method 'onClick'");
    target.mCalendarBtn = Utils.castView(view, R.id.calendar_btn, "field 'mCalendarBtn'", ImageView.class);
    // Kept here because unbind nulls target.mCalendarBtn before it removes this listener.
    calendarButtonView = view;
    // Repeated clicks are filtered by the debouncing base class before doClick forwards the view
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local is reused for the second clickable view, which is why the first one was saved to
    // calendarButtonView beforehand.
    view = Utils.findRequiredView(source, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv' and method 'onClick'");
    target.cloudAdViewInfoTv = Utils.castView(view, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv'", TextView.class);
    cloudAdViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalendarLayoutEx target = this.target;
    // target is nulled on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarRecyclerView = null;
    target.mCalendarBtn = null;
    target.cloudAdViewInfoTv = null;
    target.divider = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // cleared above.
    calendarButtonView.setOnClickListener(null);
    calendarButtonView = null;
    cloudAdViewInfoView.setOnClickListener(null);
    cloudAdViewInfoView = null;
  }
}
