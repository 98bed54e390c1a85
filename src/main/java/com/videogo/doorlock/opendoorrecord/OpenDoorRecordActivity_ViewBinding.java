/*
 * Binds the activity's title bar, pull-to-refresh list and retry text to their layout views, and
 * clears them again on unbind. Each lookup requires the view to exist with the expected type; if
 * it does not, the quoted field name appears in the error.
 */
package com.videogo.doorlock.opendoorrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class OpenDoorRecordActivity_ViewBinding implements Unbinder {
  public OpenDoorRecordActivity target;

  @UiThread
  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target) {
    // With no explicit root, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlistview, "field 'mPullToRefreshListView'", PullToRefreshPinnedSectionListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorRecordActivity target = this.target;
    // The target is set to null below, so a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
    target.mRefresh = null;
  }
}
