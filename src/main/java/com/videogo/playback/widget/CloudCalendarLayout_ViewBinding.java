/*
 * Binds the views of a CloudCalendarLayout from a source view: the calendar recycler view, the
 * calendar button and the cloud offer text. Clicks on the button and the offer text go to
 * target.onClick through ButterKnife's debouncing listener, which ignores quick repeated taps. The
 * two-argument constructor does all the work, and the one-argument form uses the target as its own
 * source. unbind() clears the target's fields and both listeners, and nulls target to mark that it
 * has run.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

/**
 * Used by ButterKnife.bind in CloudCalendarLayout: its @BindView fields and the @OnClick of the
 * calendar button and the cloud offer line. unbind() may run only once.
 */
public class CloudCalendarLayout_ViewBinding implements Unbinder {
  public CloudCalendarLayout target;

  /**
   * Kept so that unbind() can detach the click listener from the button.
   */
  public View calendarButtonView;

  public View cloudAdViewInfoView;

  @UiThread
  public CloudCalendarLayout_ViewBinding(CloudCalendarLayout target) {
    this(target, target);
  }

  @UiThread
  public CloudCalendarLayout_ViewBinding(final CloudCalendarLayout target, View source) {
    this.target = target;

    target.mCalendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view, "field 'mCalendarRecyclerView'", PullToReshHorizontalRecycleView.class);
    // findRequiredView throws if the id is missing from source, and the description text appears
    // in that error.
    View view = Utils.findRequiredView(source, R.id.calendar_btn, "field 'mCalendarBtn' and method 'onClick'");
    target.mCalendarBtn = Utils.castView(view, R.id.calendar_btn, "field 'mCalendarBtn'", ImageView.class);
    calendarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv' and method 'onClick'");
    target.cloudAdViewInfoTv = Utils.castView(view, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv'", TextView.class);
    cloudAdViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalendarLayout target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarRecyclerView = null;
    target.mCalendarBtn = null;
    target.cloudAdViewInfoTv = null;

    calendarButtonView.setOnClickListener(null);
    calendarButtonView = null;
    cloudAdViewInfoView.setOnClickListener(null);
    cloudAdViewInfoView = null;
  }
}
