/*
 * Butterknife binder that looks up the title bar and the pull-to-refresh list in the activity's
 * view tree, assigns them to the activity's fields, and clears them again on unbind. Binding must
 * run on the UI thread before those fields are used.
 */
package com.videogo.message.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class NoticeCenterActivity_ViewBinding implements Unbinder {
  public NoticeCenterActivity target;

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeCenterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMessageList = null;
  }
}
