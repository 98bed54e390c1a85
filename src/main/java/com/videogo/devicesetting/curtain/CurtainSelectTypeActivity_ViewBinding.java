/*
 * Binds the curtain type screen's views to the activity's annotated fields. It connects both
 * option containers and the Next button to their click handlers through debouncing listeners. The
 * binding keeps its target and the three clickable views so that unbind can null the fields and
 * detach the listeners. unbind works only once and throws on a second call.
 */
package com.videogo.devicesetting.curtain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class CurtainSelectTypeActivity_ViewBinding implements Unbinder {
  public CurtainSelectTypeActivity target;

  public View doubleContainerView;

  public View singleContainerView;

  public View nextView;

  @UiThread
  public CurtainSelectTypeActivity_ViewBinding(CurtainSelectTypeActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainSelectTypeActivity_ViewBinding(final CurtainSelectTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type.
    target.mCurtaiDoubleChecked = Utils.findRequiredViewAsType(source, R.id.curtai_double_checked, "field 'mCurtaiDoubleChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.curtai_double_container, "field 'mCurtaiDoubleContainer' and method 'onCurtaiDoubleContainerClicked'");
    target.mCurtaiDoubleContainer = Utils.castView(view, R.id.curtai_double_container, "field 'mCurtaiDoubleContainer'", ConstraintLayout.class);
    // Kept only so unbind can detach the listener later.
    doubleContainerView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not start two curtain type
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurtaiDoubleContainerClicked();
      }
    });
    target.mCurtaiSingleChecked = Utils.findRequiredViewAsType(source, R.id.curtai_single_checked, "field 'mCurtaiSingleChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.curtai_single_container, "field 'mCurtaiSingleContainer' and method 'onCurtaiSingleContainerClicked'");
    target.mCurtaiSingleContainer = Utils.castView(view, R.id.curtai_single_container, "field 'mCurtaiSingleContainer'", ConstraintLayout.class);
    singleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurtaiSingleContainerClicked();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNext' and method 'onNextBtnClicked'");
    target.mNext = Utils.castView(view, R.id.next_btn, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainSelectTypeActivity target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.mCurtaiDoubleChecked = null;
    target.mCurtaiDoubleContainer = null;
    target.mCurtaiSingleChecked = null;
    target.mCurtaiSingleContainer = null;
    target.mTitleBar = null;
    target.mNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    doubleContainerView.setOnClickListener(null);
    doubleContainerView = null;
    singleContainerView.setOnClickListener(null);
    singleContainerView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
