/*
 * Binds CarDvrSettingActivity's views to its fields and sends taps on the info row and the delete
 * text to the activity's handler methods. The unbind method undoes both. The constructor looks up
 * each view under the given root. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.videogo.devicemgt.cardvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.R;
import com.videogo.widget.TitleBar;

public class CarDvrSettingActivity_ViewBinding implements Unbinder {
  public CarDvrSettingActivity target;

  /**
   * Kept only so that unbind can detach the info row's click listener; the activity's own field is
   * cleared separately.
   */
  public View cardvrInfoLayoutView;

  public View deviceDeleteView;

  @UiThread
  public CarDvrSettingActivity_ViewBinding(CarDvrSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDvrSettingActivity_ViewBinding(final CarDvrSettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws with this description if the id is missing from the layout, so a layout
    // change fails at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cardvr_info_layout, "field 'cardvrInfoLayout' and method 'onCarDvrInfoLayoutClick'");
    target.cardvrInfoLayout = Utils.castView(view, R.id.cardvr_info_layout, "field 'cardvrInfoLayout'", LinearLayout.class);
    cardvrInfoLayoutView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCarDvrInfoLayoutClick();
      }
    });
    target.cardvrImage = Utils.findRequiredViewAsType(source, R.id.cardvr_image, "field 'cardvrImage'", ImageView.class);
    target.cardvrName = Utils.findRequiredViewAsType(source, R.id.cardvr_name, "field 'cardvrName'", TextView.class);
    target.cardvrSn = Utils.findRequiredViewAsType(source, R.id.cardvr_sn, "field 'cardvrSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_delete, "field 'deviceDelete' and method 'onDeviceDeleteClick'");
    target.deviceDelete = Utils.castView(view, R.id.device_delete, "field 'deviceDelete'", TextView.class);
    deviceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeviceDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDvrSettingActivity target = this.target;
    // A second unbind fails here instead of reaching the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cardvrInfoLayout = null;
    target.cardvrImage = null;
    target.cardvrName = null;
    target.cardvrSn = null;
    target.deviceDelete = null;

    cardvrInfoLayoutView.setOnClickListener(null);
    cardvrInfoLayoutView = null;
    deviceDeleteView.setOnClickListener(null);
    deviceDeleteView = null;
  }
}
