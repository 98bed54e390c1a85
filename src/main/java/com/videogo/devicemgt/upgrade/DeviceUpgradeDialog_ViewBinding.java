/*
 * Wires DeviceUpgradeDialog's four slot buttons to its fields and attaches click listeners to
 * those buttons and to the on, off and close views. Each listener forwards the tap to the matching
 * dialog method. Every view with a listener is kept in a field so that unbind can detach it.
 * unbind may run only once and leaves the dialog's button fields null.
 */
package com.videogo.devicemgt.upgrade;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.R;

public class DeviceUpgradeDialog_ViewBinding implements Unbinder {
  public DeviceUpgradeDialog target;

  /**
   * Holds the bound view only so its listener can be cleared on unbind.
   */
  public View beforeDawnBtnView;

  public View closeImageView;

  public View morningBtnView;

  public View afternoonBtnView;

  public View nightBtnView;

  public View offBtnView;

  public View onBtnView;

  @UiThread
  public DeviceUpgradeDialog_ViewBinding(DeviceUpgradeDialog target) {
    // Looks up views under the dialog window's decor view, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUpgradeDialog_ViewBinding(final DeviceUpgradeDialog target, View source) {
    this.target = target;

    View view;
    // If an id is missing, or the view cannot be cast to Button, ButterKnife throws with this
    // description. The layout must therefore contain every id bound here.
    view = Utils.findRequiredView(source, R.id.before_dawn_btn, "field 'beforeDawnBtn' and method 'onBeforeDawnBtnClick'");
    target.beforeDawnBtn = Utils.castView(view, R.id.before_dawn_btn, "field 'beforeDawnBtn'", Button.class);
    beforeDawnBtnView = view;
    // Debouncing drops a repeated tap that arrives before the previous one is handled, so two such
    // taps on the on button lead to a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeforeDawnBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.morning_btn, "field 'morningBtn' and method 'onMorningBtnClick'");
    target.morningBtn = Utils.castView(view, R.id.morning_btn, "field 'morningBtn'", Button.class);
    morningBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMorningBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.afternoon_btn, "field 'afternoonBtn' and method 'onAfternoonBtnClick'");
    target.afternoonBtn = Utils.castView(view, R.id.afternoon_btn, "field 'afternoonBtn'", Button.class);
    afternoonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAfternoonBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_btn, "field 'nigntBtn' and method 'onNightBtnClick'");
    target.nigntBtn = Utils.castView(view, R.id.night_btn, "field 'nigntBtn'", Button.class);
    nightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNightBtnClick();
      }
    });
    // The off, on and close views have no dialog field. Only their listeners are bound here and
    // later removed.
    view = Utils.findRequiredView(source, R.id.off_btn, "method 'onOffBtnClick'");
    offBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOffBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.on_btn, "method 'onOnBtnClick'");
    onBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onCloseImageClick'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUpgradeDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeDawnBtn = null;
    target.morningBtn = null;
    target.afternoonBtn = null;
    target.nigntBtn = null;

    // Removing the listeners stops taps from reaching the dialog after its button fields have been
    // cleared.
    beforeDawnBtnView.setOnClickListener(null);
    beforeDawnBtnView = null;
    morningBtnView.setOnClickListener(null);
    morningBtnView = null;
    afternoonBtnView.setOnClickListener(null);
    afternoonBtnView = null;
    nightBtnView.setOnClickListener(null);
    nightBtnView = null;
    offBtnView.setOnClickListener(null);
    offBtnView = null;
    onBtnView.setOnClickListener(null);
    onBtnView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
