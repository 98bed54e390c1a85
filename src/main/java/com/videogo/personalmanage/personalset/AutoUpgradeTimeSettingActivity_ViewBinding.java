/*
 * Connects the activity's layout to its fields and click handlers, and disconnects them again. The
 * constructor looks up each view by id and assigns it to the matching activity field. Each of the
 * four time-slot rows gets a DebouncingOnClickListener that calls the activity's handler, and the
 * rows are also kept here so unbind can remove those listeners. unbind nulls the activity fields
 * and the listeners, and may be called only once.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.personalmanage.R;
import com.videogo.widget.TitleBar;

public class AutoUpgradeTimeSettingActivity_ViewBinding implements Unbinder {
  public AutoUpgradeTimeSettingActivity target;

  public View beforeDawnView;

  public View morningView;

  public View afternoonView;

  public View nightView;

  @UiThread
  public AutoUpgradeTimeSettingActivity_ViewBinding(AutoUpgradeTimeSettingActivity target) {
    // Uses the window's decor view as the root, so every id must already exist in the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoUpgradeTimeSettingActivity_ViewBinding(final AutoUpgradeTimeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or the view has the
    // wrong type, and the description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.before_dawn_lr, "field 'beforeDawnLr' and method 'onBeforeDawnClick'");
    target.beforeDawnLr = Utils.castView(view, R.id.before_dawn_lr, "field 'beforeDawnLr'", LinearLayout.class);
    // Kept so unbind can detach this row's listener; the same pattern repeats for the other three
    // rows.
    beforeDawnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeDawnClick();
      }
    });
    target.beforeDawnOnoff = Utils.findRequiredViewAsType(source, R.id.before_dawn_onoff, "field 'beforeDawnOnoff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.morning_lr, "field 'morningLr' and method 'onMorningClick'");
    target.morningLr = Utils.castView(view, R.id.morning_lr, "field 'morningLr'", LinearLayout.class);
    morningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMorningClick();
      }
    });
    target.morningOnoff = Utils.findRequiredViewAsType(source, R.id.morning_onoff, "field 'morningOnoff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.afternoon_lr, "field 'afternoonLr' and method 'onAfternoonClick'");
    target.afternoonLr = Utils.castView(view, R.id.afternoon_lr, "field 'afternoonLr'", LinearLayout.class);
    afternoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfternoonClick();
      }
    });
    target.afternoonOnoff = Utils.findRequiredViewAsType(source, R.id.afternoon_onoff, "field 'afternoonOnoff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.night_lr, "field 'nightLr' and method 'onNightClick'");
    target.nightLr = Utils.castView(view, R.id.night_lr, "field 'nightLr'", LinearLayout.class);
    nightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNightClick();
      }
    });
    target.nightOnoff = Utils.findRequiredViewAsType(source, R.id.night_onoff, "field 'nightOnoff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoUpgradeTimeSettingActivity target = this.target;
    // A second unbind fails here; target is cleared first, so the check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.beforeDawnLr = null;
    target.beforeDawnOnoff = null;
    target.morningLr = null;
    target.morningOnoff = null;
    target.afternoonLr = null;
    target.afternoonOnoff = null;
    target.nightLr = null;
    target.nightOnoff = null;

    // Only the four rows got listeners, so only they are detached; the title bar and the
    // check-mark images had none.
    beforeDawnView.setOnClickListener(null);
    beforeDawnView = null;
    morningView.setOnClickListener(null);
    morningView = null;
    afternoonView.setOnClickListener(null);
    afternoonView = null;
    nightView.setOnClickListener(null);
    nightView = null;
  }
}
