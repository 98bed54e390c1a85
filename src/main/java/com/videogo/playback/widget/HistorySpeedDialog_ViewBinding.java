/*
 * Wires the dialog's view fields and cancel tap to views found under a source view, and undoes
 * that wiring. The one-argument constructor searches the dialog window's decor view. The
 * two-argument one assigns each field, failing on any missing or mistyped view, and keeps the
 * cancel view so unbind can detach its click listener.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class HistorySpeedDialog_ViewBinding implements Unbinder {
  public HistorySpeedDialog target;

  public View cancelView;

  @UiThread
  public HistorySpeedDialog_ViewBinding(HistorySpeedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySpeedDialog_ViewBinding(final HistorySpeedDialog target, View source) {
    this.target = target;

    View view;
    target.historySpeedList = Utils.findRequiredViewAsType(source, R.id.history_speed_list, "field 'historySpeedList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.history_speed_cancel, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.history_speed_cancel, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    // Taps go through ButterKnife's debouncing listener, which drops rapid repeats, and are
    // forwarded to the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSpeedTitle = Utils.findRequiredViewAsType(source, R.id.speed_title, "field 'mSpeedTitle'", TextView.class);
    target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mSpeedLayout'", ViewGroup.class);
    target.mTopCutLine = Utils.findRequiredView(source, R.id.top_cut_line, "field 'mTopCutLine'");
    target.mBottomCutLine = Utils.findRequiredView(source, R.id.bottom_cut_line, "field 'mBottomCutLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySpeedDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historySpeedList = null;
    target.mCancelTv = null;
    target.mSpeedTitle = null;
    target.mSpeedLayout = null;
    target.mTopCutLine = null;
    target.mBottomCutLine = null;

    // Detaching the listener stops the cancel view from calling into the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
