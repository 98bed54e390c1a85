package com.videogo.playback.ui.limited;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

/**
 * Binds a ViewHolder to its inflated layout by finding the message TextView and limit_btn. Button
 * clicks go through a debouncing listener to target.onClick, and unbind undoes both bindings.
 */
public class ViewHolder_ViewBinding implements Unbinder {
  public ViewHolder target;

  public View limitBtnView;

  @UiThread
  public ViewHolder_ViewBinding(final ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout.
    target.mLimitMsgTv = Utils.findRequiredViewAsType(source, R.id.limit_message_tv, "field \'mLimitMsgTv\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.limit_btn, "method 'onClick'");
    limitBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLimitMsgTv = null;

    limitBtnView.setOnClickListener(null);
    limitBtnView = null;
  }
}
