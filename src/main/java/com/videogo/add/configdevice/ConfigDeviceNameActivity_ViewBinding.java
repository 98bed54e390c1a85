/*
 * ButterKnife binding for ConfigDeviceNameActivity. The constructor finds each required view under
 * a root view, which is the window decor view by default. It assigns the five annotated fields and
 * attaches debounced click listeners to the next and delete buttons, both calling onViewClicked.
 * unbind undoes all of this once and throws if called again.
 */
package com.videogo.add.configdevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;

public class ConfigDeviceNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  public ConfigDeviceNameActivity target;

  public View btnNextView;

  public View nameDelView;

  @UiThread
  public ConfigDeviceNameActivity_ViewBinding(ConfigDeviceNameActivity target) {
    // With no root given, views are looked up in the activity's whole window, so this should run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigDeviceNameActivity_ViewBinding(ConfigDeviceNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the view is missing or
    // has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", EditText.class);
    target.mCommonNameGridview = Utils.findRequiredViewAsType(source, R.id.common_name_gridview, "field 'mCommonNameGridview'", UnscrollableGridView.class);
    target.mCommonNameLayout = Utils.findRequiredViewAsType(source, R.id.common_name_layout, "field 'mCommonNameLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    // The view is kept so unbind can remove its listener.
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked, which
    // checks the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.name_del, "method 'onViewClicked'");
    nameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigDeviceNameActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNameText = null;
    target.mCommonNameGridview = null;
    target.mCommonNameLayout = null;
    target.mBtnNext = null;

    // The listeners are removed so the views no longer hold references to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    nameDelView.setOnClickListener(null);
    nameDelView = null;
  }
}
