/*
 * Butter Knife binding for CloudVideoCalendarActivity. The constructor looks up each required view
 * in the source hierarchy, stores it in the activity's fields, and wires the download and delete
 * buttons to the activity's onClick through debouncing listeners. unbind reverses this once,
 * clearing the fields and the two listeners.
 */
package com.videogo.playback.cvlist.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.widget.CloudCalendarLayout;
import com.videogo.playback.widget.CloudLoadingView;
import com.videogo.playback.widget.CloudWeeklyLayout;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

public class CloudVideoCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value afterwards marks the bindings as cleared.
   */
  public CloudVideoCalendarActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  public View downloadBtnView;

  public View deleteBtnView;

  @UiThread
  public CloudVideoCalendarActivity_ViewBinding(CloudVideoCalendarActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudVideoCalendarActivity_ViewBinding(final CloudVideoCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type. A layout change therefore fails here rather than as a later null.
    target.mCloudCalendarLayout = Utils.findRequiredViewAsType(source, R.id.cloud_calendar_layout, "field 'mCloudCalendarLayout'", CloudCalendarLayout.class);
    target.mNoCloudViewStub = Utils.findRequiredViewAsType(source, R.id.no_cloud_viewstub, "field 'mNoCloudViewStub'", ViewStub.class);
    target.mDateRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_video_recyclerview, "field 'mDateRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mCloudLoadingView = Utils.findRequiredViewAsType(source, R.id.cloud_loading_view, "field 'mCloudLoadingView'", CloudLoadingView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", ViewStub.class);
    target.mSpaceTipViewStub = Utils.findRequiredViewAsType(source, R.id.space_tip_layout, "field 'mSpaceTipViewStub'", ViewStub.class);
    target.mCloudActionLayout = Utils.findRequiredViewAsType(source, R.id.cloud_action_layout, "field 'mCloudActionLayout'", ViewGroup.class);
    target.mCloudAdviewLayout = Utils.findRequiredViewAsType(source, R.id.cloud_adview_layout, "field 'mCloudAdviewLayout'", ViewGroup.class);
    target.mCloudVideoButtonLayout = Utils.findRequiredViewAsType(source, R.id.cloud_video_buttom_layout, "field 'mCloudVideoButtonLayout'", ViewGroup.class);
    target.mCloudWeeklyLayout = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_layout, "field 'mCloudWeeklyLayout'", CloudWeeklyLayout.class);
    // The view is found untyped first because it serves both a field and a click binding; the cast
    // to ImageView follows.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", ImageView.class);
    downloadBtnView = view;
    // Filters rapid repeat clicks before forwarding them to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", ImageView.class);
    deleteBtnView = view;
    // Both buttons call the same onClick, with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVideoCalendarActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudCalendarLayout = null;
    target.mNoCloudViewStub = null;
    target.mDateRefreshRecyclerView = null;
    target.mCloudLoadingView = null;
    target.mTitleBar = null;
    target.mNoDataLayout = null;
    target.mSpaceTipViewStub = null;
    target.mCloudActionLayout = null;
    target.mCloudAdviewLayout = null;
    target.mCloudVideoButtonLayout = null;
    target.mCloudWeeklyLayout = null;
    target.mDownloadBtn = null;
    target.mDeleteBtn = null;

    // Removing the listeners drops the reference to the activity that the anonymous listeners
    // hold.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
