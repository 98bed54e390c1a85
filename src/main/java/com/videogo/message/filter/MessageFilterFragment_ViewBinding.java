/*
 * Binds a MessageFilterFragment to a view that is already inflated. The root layout and filter
 * list are stored into the fragment, and clicks on the reset and confirm buttons go to its
 * onClick. Unlike the activity binding, there is no title bar and no decor-view constructor, so
 * the caller supplies the source view.
 */
package com.videogo.message.filter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class MessageFilterFragment_ViewBinding implements Unbinder {
  public MessageFilterFragment target;

  public View resetButton;

  public View confirmButton;

  @UiThread
  public MessageFilterFragment_ViewBinding(final MessageFilterFragment target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ViewGroup.class);
    target.mFilterListView = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onClick'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButton = view;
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
    MessageFilterFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mFilterListView = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
