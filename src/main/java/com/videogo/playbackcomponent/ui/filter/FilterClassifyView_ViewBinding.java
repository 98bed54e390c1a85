/*
 * Connects a FilterClassifyView to its layout. The constructor finds eight views in source and
 * assigns each to a target field. It attaches debounced click listeners to the cancel, back,
 * confirm and exception views, and all of them call the same target.onClick, which receives the
 * clicked View. unbind reverses this once: it nulls the fields and removes the four listeners
 * through the views kept in this object.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterClassifyView_ViewBinding implements Unbinder {
  public FilterClassifyView target;

  /**
   * The four *View fields hold the clickable views apart from the target, so unbind can still
   * reach them after the target's fields are cleared.
   */
  public View cancelBtnView;

  public View backBtnView;

  public View okBtnView;

  public View exceptionLayoutView;

  @UiThread
  public FilterClassifyView_ViewBinding(FilterClassifyView target, View source) {
    this.target = target;

    // Used as a scratch variable: each castView call first stores the looked-up view here, so the
    // listener and the saved field that follow refer to that same view.
    View view;
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.filter_classify_list_layout, "field 'listLayout'", FrameLayout.class);
    target.cancelBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_classify_title_cancel_btn, "field 'cancelBtn' and method 'onClick'"), R.id.filter_classify_title_cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // Ignores clicks that arrive before the main thread runs the re-enable posted after each
    // accepted click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_classify_title_back_btn, "field 'backBtn' and method 'onClick'"), R.id.filter_classify_title_back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.filter_classify_title_btn, "field 'titleBtn'", TextView.class);
    target.okBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_classify_title_ok_btn, "field 'okBtn' and method 'onClick'"), R.id.filter_classify_title_ok_btn, "field 'okBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exception RelativeLayout is itself clickable and is routed to target.onClick like the
    // buttons.
    target.exceptionLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_classify_exception_layout, "field 'exceptionLayout' and method 'onClick'"), R.id.filter_classify_exception_layout, "field 'exceptionLayout'", RelativeLayout.class);
    exceptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exceptionTv = Utils.findRequiredViewAsType(source, R.id.filter_classify_exception_tv, "field 'exceptionTv'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.filter_classify_title_note_layout, "field 'noteLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterClassifyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.cancelBtn = null;
    target.backBtn = null;
    target.titleBtn = null;
    target.okBtn = null;
    target.exceptionLayout = null;
    target.exceptionTv = null;
    target.noteLayout = null;

    // Listeners are removed through the saved views rather than the target, whose fields are
    // already null at this point.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    exceptionLayoutView.setOnClickListener(null);
    exceptionLayoutView = null;
  }
}
