/*
 * Connects a FilterPopupView to its layout. The constructor assigns seven views from source to
 * target fields. Clicks on the exception layout, the cancel text and the confirm text all go to
 * the single target.onClick, which receives the clicked View. These three clickable views are also
 * kept here, so unbind, which must run only once, can null the target's fields and then remove
 * those listeners.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterPopupView_ViewBinding implements Unbinder {
  public FilterPopupView target;

  /**
   * Kept alongside the target's fields so that listener removal in unbind does not depend on the
   * target's copies, which are nulled first.
   */
  public View exceptionLayoutView;

  public View cancelBtnView;

  public View okBtnView;

  @UiThread
  public FilterPopupView_ViewBinding(FilterPopupView target, View source) {
    this.target = target;

    View view;
    target.mainRecycleView = Utils.findRequiredViewAsType(source, R.id.filter_main_recyclerview, "field 'mainRecycleView'", RecyclerView.class);
    // findRequiredView and castView are split so the raw view goes into view for the listener
    // below, while the target gets the typed RelativeLayout.
    target.exceptionLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_popup_exception_layout, "field 'exceptionLayout' and method 'onClick'"), R.id.filter_popup_exception_layout, "field 'exceptionLayout'", RelativeLayout.class);
    exceptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exceptionTv = Utils.findRequiredViewAsType(source, R.id.filter_popup_exception_tv, "field 'exceptionTv'", TextView.class);
    target.filterTitleCancelBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_title_cancel_btn, "field 'filterTitleCancelBtn' and method 'onClick'"), R.id.filter_title_cancel_btn, "field 'filterTitleCancelBtn'", TextView.class);
    cancelBtnView = view;
    // Debounced: after an accepted click, further clicks on any debounced listener are ignored
    // until the main thread runs the re-enable posted by that click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterTitleTv = Utils.findRequiredViewAsType(source, R.id.filter_title_tv, "field 'filterTitleTv'", TextView.class);
    target.filterTitleOkBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_title_ok_btn, "field 'filterTitleOkBtn' and method 'onClick'"), R.id.filter_title_ok_btn, "field 'filterTitleOkBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterPopupMainLayout = Utils.findRequiredViewAsType(source, R.id.filter_popup_main_layout, "field 'filterPopupMainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterPopupView target = this.target;
    // Thrown when unbind runs a second time, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecycleView = null;
    target.exceptionLayout = null;
    target.exceptionTv = null;
    target.filterTitleCancelBtn = null;
    target.filterTitleTv = null;
    target.filterTitleOkBtn = null;
    target.filterPopupMainLayout = null;

    exceptionLayoutView.setOnClickListener(null);
    exceptionLayoutView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
