/*
 * Wires a MessageFilterActivity to its layout. The constructor looks up the root layout, filter
 * list and title bar into the activity's fields, and routes clicks on the reset and confirm
 * buttons to onViewClicked. unbind reverses this and may run only once. The two button views are
 * kept here so that their listeners can be removed.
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
import com.videogo.widget.TitleBar;

public class MessageFilterActivity_ViewBinding implements Unbinder {
  public MessageFilterActivity target;

  public View resetButton;

  public View confirmButton;

  @UiThread
  public MessageFilterActivity_ViewBinding(MessageFilterActivity target) {
    // The lookups are rooted at the window's decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFilterActivity_ViewBinding(final MessageFilterActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ViewGroup.class);
    target.mFilterListView = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterListView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onViewClicked'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    confirmButton = view;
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
    MessageFilterActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mFilterListView = null;
    target.mTitleBar = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
