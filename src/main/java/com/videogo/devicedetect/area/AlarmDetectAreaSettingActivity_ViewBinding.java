/*
 * Connects an AlarmDetectAreaSettingActivity to its layout and later disconnects it. The
 * constructor finds each required view by id, checks its type and stores it in the activity's
 * fields. Eight clickable views get listeners that all call target.operationClick, and this
 * binding keeps its own reference to each of them. unbind reverses everything: it clears the
 * activity's view fields, removes every listener and drops its references. It may run only once
 * per binding, because a second call throws IllegalStateException.
 */
package com.videogo.devicedetect.area;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;

public class AlarmDetectAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, which nulls it to mark the bindings as
   * cleared.
   */
  public AlarmDetectAreaSettingActivity target;

  /**
   * This field and the seven view fields after it hold the click targets, so unbind can remove
   * their listeners. This includes full_btn and start_play, which have no field on the activity.
   */
  public View viewBack;

  public View viewHorizontalClean;

  public View viewHorizontalRubber;

  public View viewClean;

  public View viewRubber;

  public View viewRetry;

  public View viewFull;

  public View viewStartPlay;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set, or every required lookup fails.
   */
  @UiThread
  public AlarmDetectAreaSettingActivity_ViewBinding(AlarmDetectAreaSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetectAreaSettingActivity_ViewBinding(final AlarmDetectAreaSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has the wrong class.
    // The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.areaSelectView = Utils.findRequiredViewAsType(source, R.id.alarm_area_select, "field 'areaSelectView'", AlarmAreaSelectView.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
    // The lookup and the cast are done separately because one view is needed twice: typed for the
    // field, and untyped for the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.horizontal_back_btn, "field 'backButton' and method 'operationClick'");
    target.backButton = Utils.castView(view, R.id.horizontal_back_btn, "field 'backButton'", CheckTextButton.class);
    viewBack = view;
    // The debouncing listener keeps a quick run of taps from calling operationClick once for each
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound button sends its clicks to this one handler, so operationClick must branch
        // on the id of v.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_clean_btn, "field 'horizontalCleanButton' and method 'operationClick'");
    target.horizontalCleanButton = Utils.castView(view, R.id.horizontal_clean_btn, "field 'horizontalCleanButton'", CheckTextButton.class);
    viewHorizontalClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.horizontalSaveButton = Utils.findRequiredViewAsType(source, R.id.horizontal_save_btn, "field 'horizontalSaveButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.horizontal_rubber_btn, "field 'horizontalRubberButton' and method 'operationClick'");
    // The rubber and clean buttons are stored as plain View, with no cast, so any view type in the
    // layout is accepted for them.
    target.horizontalRubberButton = view;
    viewHorizontalRubber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cleanButton' and method 'operationClick'");
    target.cleanButton = view;
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rubber_btn, "field 'rubberButton' and method 'operationClick'");
    target.rubberButton = view;
    viewRubber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The cover failure view is bound for showing or hiding only and gets no click listener.
    target.loadCoverFail = Utils.findRequiredView(source, R.id.load_cover_fail, "field 'loadCoverFail'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.alarm_area_loading, "field 'loading'", LoadingTextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_area_retry, "field 'retry' and method 'operationClick'");
    target.retry = Utils.castView(view, R.id.alarm_area_retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.alarm_area_description, "field 'description'", TextView.class);
    // Bound only for its click: the activity has no field for full_btn or start_play, so the
    // references kept here are the only ones unbind can use.
    view = Utils.findRequiredView(source, R.id.full_btn, "method 'operationClick'");
    viewFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_play, "method 'operationClick'");
    viewStartPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetectAreaSettingActivity target = this.target;
    // A second unbind, or one after a failed bind, throws here rather than touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call even if the rest of
    // this method throws.
    this.target = null;

    target.titleBar = null;
    target.areaSelectView = null;
    target.operateLayout = null;
    target.backButton = null;
    target.horizontalCleanButton = null;
    target.horizontalSaveButton = null;
    target.horizontalRubberButton = null;
    target.cleanButton = null;
    target.rubberButton = null;
    target.loadCoverFail = null;
    target.loading = null;
    target.retry = null;
    target.description = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHorizontalClean.setOnClickListener(null);
    viewHorizontalClean = null;
    viewHorizontalRubber.setOnClickListener(null);
    viewHorizontalRubber = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewRubber.setOnClickListener(null);
    viewRubber = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewFull.setOnClickListener(null);
    viewFull = null;
    viewStartPlay.setOnClickListener(null);
    viewStartPlay = null;
  }
}
