/*
 * Binds the schedule-time screen's views to fields of a DefenceScheduleTimeActivity and sends
 * clicks on the begin time, the end time, the seven day rows and the delete control to the
 * activity's handlers. The constructor looks up each view by id under a source view and stores it
 * on the activity. For each clickable view it also keeps its own reference, so that unbind can
 * later remove the listener. unbind must be called only once, after binding; it nulls the
 * activity's view fields and detaches every listener, so the views no longer hold the activity.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;
import com.videogo.widget.TitleBar;

public class DefenceScheduleTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public DefenceScheduleTimeActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the activity's own field for
   * the same view is nulled separately.
   */
  public View scheduleTimeBeginView;

  public View scheduleTimeEndView;

  /**
   * One field per day row, Monday through Sunday. Each holds the row view that received a click
   * listener in the constructor.
   */
  public View monView;

  public View tueView;

  public View wedView;

  public View thuView;

  public View friView;

  public View satView;

  public View sunView;

  public View scheduleTimeDeleteView;

  @UiThread
  public DefenceScheduleTimeActivity_ViewBinding(DefenceScheduleTimeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefenceScheduleTimeActivity_ViewBinding(final DefenceScheduleTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing under source, naming the quoted field.
    // findRequiredViewAsType and castView also throw when the view is not of the requested class.
    // Fields assigned before a failure stay assigned.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each clickable view is found once and then reused for the cast, the stored reference and the
    // listener, so the field and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.schedule_time_begin_lr, "field 'scheduleTimeBeginLr' and method 'onScheduleTimeBeginButtonClick'");
    target.scheduleTimeBeginLr = Utils.castView(view, R.id.schedule_time_begin_lr, "field 'scheduleTimeBeginLr'", LinearLayout.class);
    scheduleTimeBeginView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTimeBeginButtonClick();
      }
    });
    target.scheduleTimeBeginValue = Utils.findRequiredViewAsType(source, R.id.schedule_time_begin_value, "field 'scheduleTimeBeginValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.schedule_time_end_lr, "field 'scheduleTimeEndLr' and method 'onScheduleTimeEndButtonClick'");
    target.scheduleTimeEndLr = Utils.castView(view, R.id.schedule_time_end_lr, "field 'scheduleTimeEndLr'", LinearLayout.class);
    scheduleTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTimeEndButtonClick();
      }
    });
    target.scheduleTimeEndValue = Utils.findRequiredViewAsType(source, R.id.schedule_time_end_value, "field 'scheduleTimeEndValue'", TextView.class);
    // The seven day rows repeat the same pattern, and each row's click goes to its own handler on
    // the activity. The row labels are bound further down.
    view = Utils.findRequiredView(source, R.id.mon_ly, "field 'monLy' and method 'onMonLyClick'");
    target.monLy = Utils.castView(view, R.id.mon_ly, "field 'monLy'", LinearLayout.class);
    monView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tue_ly, "field 'tueLy' and method 'onTueLyClick'");
    target.tueLy = Utils.castView(view, R.id.tue_ly, "field 'tueLy'", LinearLayout.class);
    tueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTueLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wed_ly, "field 'wedLy' and method 'onWedLyClick'");
    target.wedLy = Utils.castView(view, R.id.wed_ly, "field 'wedLy'", LinearLayout.class);
    wedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWedLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thu_ly, "field 'thuLy' and method 'onThuLyClick'");
    target.thuLy = Utils.castView(view, R.id.thu_ly, "field 'thuLy'", LinearLayout.class);
    thuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThuLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fri_ly, "field 'friLy' and method 'onFriLyClick'");
    target.friLy = Utils.castView(view, R.id.fri_ly, "field 'friLy'", LinearLayout.class);
    friView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sat_ly, "field 'satLy' and method 'onSatLyClick'");
    target.satLy = Utils.castView(view, R.id.sat_ly, "field 'satLy'", LinearLayout.class);
    satView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSatLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sun_ly, "field 'sunLy' and method 'onSunLyClick'");
    target.sunLy = Utils.castView(view, R.id.sun_ly, "field 'sunLy'", LinearLayout.class);
    sunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSunLyClick();
      }
    });
    // The day labels are looked up but get no listener, so they have no tracked reference for
    // unbind.
    target.monTv = Utils.findRequiredViewAsType(source, R.id.mon_tv, "field 'monTv'", TextView.class);
    target.tueTv = Utils.findRequiredViewAsType(source, R.id.tue_tv, "field 'tueTv'", TextView.class);
    target.wedTv = Utils.findRequiredViewAsType(source, R.id.wed_tv, "field 'wedTv'", TextView.class);
    target.thuTv = Utils.findRequiredViewAsType(source, R.id.thu_tv, "field 'thuTv'", TextView.class);
    target.friTv = Utils.findRequiredViewAsType(source, R.id.fri_tv, "field 'friTv'", TextView.class);
    target.satTv = Utils.findRequiredViewAsType(source, R.id.sat_tv, "field 'satTv'", TextView.class);
    target.sunTv = Utils.findRequiredViewAsType(source, R.id.sun_tv, "field 'sunTv'", TextView.class);
    // The delete control is cast to LinearLayout, so the layout must use a LinearLayout under this
    // id even though the field is named as a button.
    view = Utils.findRequiredView(source, R.id.schedule_time_delete_button, "field 'scheduleTimeDeleteButton' and method 'onScheduleTimeDeleteButtonClick'");
    target.scheduleTimeDeleteButton = Utils.castView(view, R.id.schedule_time_delete_button, "field 'scheduleTimeDeleteButton'", LinearLayout.class);
    scheduleTimeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTimeDeleteButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything is cleared. A second
    // call therefore throws before touching any view.
    DefenceScheduleTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree while the activity
    // object itself may still be reachable.
    target.titleBar = null;
    target.scheduleTimeBeginLr = null;
    target.scheduleTimeBeginValue = null;
    target.scheduleTimeEndLr = null;
    target.scheduleTimeEndValue = null;
    target.monLy = null;
    target.tueLy = null;
    target.wedLy = null;
    target.thuLy = null;
    target.friLy = null;
    target.satLy = null;
    target.sunLy = null;
    target.monTv = null;
    target.tueTv = null;
    target.wedTv = null;
    target.thuTv = null;
    target.friTv = null;
    target.satTv = null;
    target.sunTv = null;
    target.scheduleTimeDeleteButton = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity, so leaving them on the views would keep the activity reachable from the views.
    scheduleTimeBeginView.setOnClickListener(null);
    scheduleTimeBeginView = null;
    scheduleTimeEndView.setOnClickListener(null);
    scheduleTimeEndView = null;
    monView.setOnClickListener(null);
    monView = null;
    tueView.setOnClickListener(null);
    tueView = null;
    wedView.setOnClickListener(null);
    wedView = null;
    thuView.setOnClickListener(null);
    thuView = null;
    friView.setOnClickListener(null);
    friView = null;
    satView.setOnClickListener(null);
    satView = null;
    sunView.setOnClickListener(null);
    sunView = null;
    scheduleTimeDeleteView.setOnClickListener(null);
    scheduleTimeDeleteView = null;
  }
}
