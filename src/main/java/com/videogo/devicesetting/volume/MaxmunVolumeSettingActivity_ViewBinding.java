/*
 * Binds the activity's title bar and the five level rows, with their labels and check boxes, and
 * connects each row's click to the activity's onClick. Each lookup by id fails with a message
 * naming the field when the view is missing or of the wrong type. Each clickable row is also kept
 * in its own field so unbind can detach its listener. unbind clears every bound field and can
 * succeed only once per binding.
 */
package com.videogo.devicesetting.volume;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class MaxmunVolumeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  public MaxmunVolumeSettingActivity activity;

  /**
   * Rows that received click listeners, kept so unbind can remove those listeners.
   */
  public View twentyClickView;
  public View fortyClickView;
  public View sixtyClickView;
  public View eightyClickView;
  public View hundredClickView;

  @UiThread
  public MaxmunVolumeSettingActivity_ViewBinding(MaxmunVolumeSettingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxmunVolumeSettingActivity_ViewBinding(final MaxmunVolumeSettingActivity target, View source) {
    this.activity = target;

    target.titleBar =
            Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each row view is found once and used both as the field and as the click source. The message
    // names both uses, so a missing view reports both.
    View view =
            Utils.findRequiredView(source, R.id.twenty_lr, "field 'twentyLr' and method 'onClick'");
    // castView checks that the view is a LinearLayout before assigning it.
    target.twentyLr = Utils.castView(view, R.id.twenty_lr, "field 'twentyLr'", LinearLayout.class);
    twentyClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches onClick, and the volume request, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twenty = Utils.findRequiredViewAsType(source, R.id.twenty, "field 'twenty'",
            TextView.class);
    target.twentyOnoff =
            Utils.findRequiredViewAsType(source, R.id.twenty_onoff, "field 'twentyOnoff'", CheckBox.class);
    view =
            Utils.findRequiredView(source, R.id.forty_lr, "field 'fortyLr' and method 'onClick'");
    target.fortyLr = Utils.castView(view, R.id.forty_lr, "field 'fortyLr'", LinearLayout.class);
    fortyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forty = Utils.findRequiredViewAsType(source, R.id.forty, "field 'forty'",
            TextView.class);
    target.fortyOnoff =
            Utils.findRequiredViewAsType(source, R.id.forty_onoff, "field 'fortyOnoff'", CheckBox.class);
    view =
            Utils.findRequiredView(source, R.id.sixty_lr, "field 'sixtyLr' and method 'onClick'");
    target.sixtyLr = Utils.castView(view, R.id.sixty_lr, "field 'sixtyLr'", LinearLayout.class);
    sixtyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sixty = Utils.findRequiredViewAsType(source, R.id.sixty, "field 'sixty'",
            TextView.class);
    target.sixtyOnoff =
            Utils.findRequiredViewAsType(source, R.id.sixty_onoff, "field 'sixtyOnoff'", CheckBox.class);
    view =
            Utils.findRequiredView(source, R.id.eighty_lr, "field 'eightyLr' and method 'onClick'");
    target.eightyLr = Utils.castView(view, R.id.eighty_lr, "field 'eightyLr'", LinearLayout.class);
    eightyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.eighty = Utils.findRequiredViewAsType(source, R.id.eighty, "field 'eighty'",
            TextView.class);
    target.eightyOnoff =
            Utils.findRequiredViewAsType(source, R.id.eighty_onoff, "field 'eightyOnoff'", CheckBox.class);
    view =
            Utils.findRequiredView(source, R.id.hundred_lr, "field 'hundredLr' and method 'onClick'");
    target.hundredLr = Utils.castView(view, R.id.hundred_lr, "field 'hundredLr'", LinearLayout.class);
    hundredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hundred = Utils.findRequiredViewAsType(source, R.id.hundred, "field 'hundred'",
            TextView.class);
    target.hundredOnoff =
            Utils.findRequiredViewAsType(source, R.id.hundred_onoff, "field 'hundredOnoff'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaxmunVolumeSettingActivity target = activity;
    // A second call fails here because the first call set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.titleBar = null;
    target.twentyLr = null;
    target.twenty = null;
    target.twentyOnoff = null;
    target.fortyLr = null;
    target.forty = null;
    target.fortyOnoff = null;
    target.sixtyLr = null;
    target.sixty = null;
    target.sixtyOnoff = null;
    target.eightyLr = null;
    target.eighty = null;
    target.eightyOnoff = null;
    target.hundredLr = null;
    target.hundred = null;
    target.hundredOnoff = null;

    // Removing the listeners drops each anonymous listener's reference to the target activity, so
    // the detached rows no longer reach onClick.
    twentyClickView.setOnClickListener(null);
    twentyClickView = null;
    fortyClickView.setOnClickListener(null);
    fortyClickView = null;
    sixtyClickView.setOnClickListener(null);
    sixtyClickView = null;
    eightyClickView.setOnClickListener(null);
    eightyClickView = null;
    hundredClickView.setOnClickListener(null);
    hundredClickView = null;

  }
}
