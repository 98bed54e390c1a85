/*
 * Binds VideoModeSettingActivity's view fields and routes taps on the three mode rows to
 * onViewClicked, then undoes all of it in unbind. The row views are kept in fields so unbind can
 * detach their listeners, and each instance serves one bind-unbind cycle.
 */
package com.videogo.devicesetting.videomode;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class VideoModeSettingActivity_ViewBinding implements Unbinder {
  public VideoModeSettingActivity target;

  public View mode0LayoutView;
  public View mode1LayoutView;
  public View mode2LayoutView;

  @UiThread
  public VideoModeSettingActivity_ViewBinding(VideoModeSettingActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoModeSettingActivity_ViewBinding(final VideoModeSettingActivity target, View source) {
    this.target = target;

    // The required-view lookups fail with an exception naming the field when an id is absent or
    // has another view type, so a layout mismatch surfaces here rather than as a later null.
    target.mVidemoMode0Ckb = Utils.findRequiredViewAsType(source, R.id.videmo_mode_0_ckb, "field 'mVidemoMode0Ckb'", CheckBox.class);
    target.mVidemoMode1Ckb = Utils.findRequiredViewAsType(source, R.id.videmo_mode_1_ckb, "field 'mVidemoMode1Ckb'", CheckBox.class);
    target.mVidemoMode2Ckb = Utils.findRequiredViewAsType(source, R.id.videmo_mode_2_ckb, "field 'mVidemoMode2Ckb'", CheckBox.class);
    target.mBabyCryTipLayout = Utils.findRequiredView(source, R.id.baby_cry_tip_layout, "field 'mBabyCryTipLayout'");
    target.mVidemoMode0Img = Utils.findRequiredViewAsType(source, R.id.video_mode_0_img, "field 'mVidemoMode0Img'", ImageView.class);

    mode0LayoutView = Utils.findRequiredView(source, R.id.videmo_mode_0_lly, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap on a row sends one mode request.
    mode0LayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    mode1LayoutView = Utils.findRequiredView(source, R.id.videmo_mode_1_lly, "method 'onViewClicked'");
    mode1LayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    mode2LayoutView = Utils.findRequiredView(source, R.id.videmo_mode_2_lly, "method 'onViewClicked'");
    mode2LayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoModeSettingActivity target = this.target;
    // A second unbind throws because target is cleared first; nulling the fields and listeners
    // below stops the views and the activity from referencing each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVidemoMode0Ckb = null;
    target.mVidemoMode1Ckb = null;
    target.mVidemoMode2Ckb = null;
    target.mBabyCryTipLayout = null;
    target.mVidemoMode0Img = null;

    mode0LayoutView.setOnClickListener(null);
    mode0LayoutView = null;
    mode1LayoutView.setOnClickListener(null);
    mode1LayoutView = null;
    mode2LayoutView.setOnClickListener(null);
    mode2LayoutView = null;
  }
}
