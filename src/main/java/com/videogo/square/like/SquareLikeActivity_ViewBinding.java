/*
 * Finds each of the activity's layout views by resource ID under a root view and stores them in
 * the activity's fields; unbind clears the same fields again. The one-argument constructor takes
 * the window decor view as that root. A binding can be unbound only once.
 */
package com.videogo.square.like;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class SquareLikeActivity_ViewBinding implements Unbinder {
  public SquareLikeActivity activity;

  @UiThread
  public SquareLikeActivity_ViewBinding(SquareLikeActivity activity) {
    // The activity's content view must already be set, since every lookup starts from the decor
    // view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SquareLikeActivity_ViewBinding(SquareLikeActivity activity, View source) {
    this.activity = activity;
    // Each required lookup throws if the ID is missing under source; the quoted text names the
    // field in that error.
    activity.unLoginFragmentLayout = Utils.findRequiredView(source, R.id.unlogin_framelayout, "field 'unLoginFragmentLayout'");
    activity.hasDataFragmentLayout = Utils.findRequiredView(source, R.id.has_data_framelayout, "field 'hasDataFragmentLayout'");
    activity.noDataFragmentLayout = Utils.findRequiredView(source, R.id.no_data_framelayout, "field 'noDataFragmentLayout'");
    activity.loadingView = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    // The AsType form also casts the found view, so a view of another class fails here.
    activity.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.like_fragment_list, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    activity.refreshBtn = Utils.findRequiredViewAsType(source, R.id.square_like_look_btn, "field 'refreshBtn'", Button.class);
    activity.squareLikeTip = Utils.findRequiredViewAsType(source, R.id.square_like_tip, "field 'squareLikeTip'", TextView.class);
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.like_title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareLikeActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a second unbind hit the exception above.
    this.activity = null;

    activity.unLoginFragmentLayout = null;
    activity.hasDataFragmentLayout = null;
    activity.noDataFragmentLayout = null;
    activity.loadingView = null;
    activity.mPullToRefreshListView = null;
    activity.refreshBtn = null;
    activity.squareLikeTip = null;
    activity.titleBar = null;
  }
}
