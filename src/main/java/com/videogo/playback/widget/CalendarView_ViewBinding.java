/*
 * Connects a CalendarView to its child views. It looks up the left and right ImageViews and the
 * time TextView in a source view and stores them in the target's fields. Clicks on the two images
 * and on the time_text view are routed to the target's single onClick. The view references kept
 * here are what unbind uses to detach the listeners, and unbind works only once.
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

public class CalendarView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is how unbind detects a second
   * call.
   */
  public CalendarView target;

  public View viewPlayBackTimeLeft;

  public View viewPlayBackTimeRight;

  public View viewTimeText;

  @UiThread
  public CalendarView_ViewBinding(CalendarView target) {
    // Uses the target itself as the root to search, so the CalendarView must already contain these
    // children when this runs.
    this(target, target);
  }

  @UiThread
  public CalendarView_ViewBinding(final CalendarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method named in the message if the id is absent,
    // so a layout missing this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.playback_time_left_iv, "field 'mPlayBackTimeLeftIv' and method 'onClick'");
    target.mPlayBackTimeLeftIv = Utils.castView(view, R.id.playback_time_left_iv, "field 'mPlayBackTimeLeftIv'", ImageView.class);
    viewPlayBackTimeLeft = view;
    // Clicks go through DebouncingOnClickListener, which drops repeats that arrive before it
    // re-enables, then reach target.onClick with the clicked view, so onClick must tell the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_time_right_iv, "field 'mPlayBackTimeRightIv' and method 'onClick'");
    target.mPlayBackTimeRightIv = Utils.castView(view, R.id.playback_time_right_iv, "field 'mPlayBackTimeRightIv'", ImageView.class);
    viewPlayBackTimeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_tv, "field 'mTimeTextView'", TextView.class);
    // time_text has no field on the target; it is looked up only to attach the click listener and
    // is a different id from time_text_tv above.
    view = Utils.findRequiredView(source, R.id.time_text, "method 'onClick'");
    viewTimeText = view;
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
    CalendarView target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayBackTimeLeftIv = null;
    target.mPlayBackTimeRightIv = null;
    target.mTimeTextView = null;

    // Listeners are removed so the kept views stop calling into the target after unbinding.
    viewPlayBackTimeLeft.setOnClickListener(null);
    viewPlayBackTimeLeft = null;
    viewPlayBackTimeRight.setOnClickListener(null);
    viewPlayBackTimeRight = null;
    viewTimeText.setOnClickListener(null);
    viewTimeText = null;
  }
}
