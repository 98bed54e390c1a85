/*
 * Binds the views of a DetailExtentionFragment layout to the fragment's fields and sends clicks on
 * nine of them to the fragment's handler methods. The constructor finds each view by id under the
 * given root and casts it to the field's type. For each clickable view it also keeps the view in a
 * field of this binding and attaches a debouncing click listener. unbind may run once: it nulls
 * every fragment field, removes the nine listeners and drops the view references, and a second
 * call throws. Construction fails if an id is missing from the layout or the view has the wrong
 * type.
 */
package com.videogo.cateye.extention;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.RatioAlertImageView;
import com.videogo.widget.loading.LoadingView;

public class DetailExtentionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, and that null is how a repeated unbind
   * call is detected.
   */
  public DetailExtentionFragment target;

  /**
   * Each clickable view is also held here, apart from the fragment's own field, so unbind can
   * still reach it to remove its listener after the fragment fields are nulled.
   */
  public View cloudLayoutView;

  public View cloudRetryView;

  public View deviceRecordLayoutView;

  public View cloudspaceLayoutView;

  public View cloudspaceRetryView;

  public View serviceRetryView;

  public View playDetailAdLayoutView;

  public View playAdCloseView;

  public View cloudLayoutTitleView;

  /**
   * Must run on the UI thread, with source being the inflated root that holds every id below. No
   * lookup depends on another, so each field is set on its own.
   */
  @UiThread
  public DetailExtentionFragment_ViewBinding(final DetailExtentionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View, cast for the
    // fragment field, and stored in the matching binding field before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.cloud_layout, "field 'cloudLayout' and method 'onCloudLayoutClick'");
    target.cloudLayout = Utils.castView(view, R.id.cloud_layout, "field 'cloudLayout'", LinearLayout.class);
    cloudLayoutView = view;
    // The debouncing listener drops clicks that come too soon after an earlier one, so a quick
    // double tap calls onCloudLayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudLayoutClick();
      }
    });
    target.cloudMore = Utils.findRequiredViewAsType(source, R.id.cloud_more, "field 'cloudMore'", ImageView.class);
    target.cloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_recycler_view, "field 'cloudRecyclerView'", RecyclerView.class);
    target.cloudProgress = Utils.findRequiredViewAsType(source, R.id.cloud_progress, "field 'cloudProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cloud_retry, "field 'cloudRetry' and method 'onCloudRetryClick'");
    target.cloudRetry = Utils.castView(view, R.id.cloud_retry, "field 'cloudRetry'", TextView.class);
    cloudRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_record_layout, "field 'deviceRecordLayout' and method 'onDeviceRecordLayoutClick'");
    target.deviceRecordLayout = Utils.castView(view, R.id.device_record_layout, "field 'deviceRecordLayout'", LinearLayout.class);
    deviceRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceRecordLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cloudspace_layout, "field 'cloudspaceLayout' and method 'onCloudspaceLayoutClick'");
    target.cloudspaceLayout = Utils.castView(view, R.id.cloudspace_layout, "field 'cloudspaceLayout'", LinearLayout.class);
    cloudspaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudspaceLayoutClick();
      }
    });
    target.cloudspaceMore = Utils.findRequiredViewAsType(source, R.id.cloudspace_more, "field 'cloudspaceMore'", ImageView.class);
    target.spaceCoverLayout = Utils.findRequiredViewAsType(source, R.id.space_cover_layout, "field 'spaceCoverLayout'", LinearLayout.class);
    target.cloudSpaceContent = Utils.findRequiredViewAsType(source, R.id.cloud_space_content, "field 'cloudSpaceContent'", LinearLayout.class);
    target.cloudSpaceAd = Utils.findRequiredViewAsType(source, R.id.cloud_space_ad, "field 'cloudSpaceAd'", ImageView.class);
    target.cloudCover1 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_1, "field 'cloudCover1'", RatioAlertImageView.class);
    target.cloudCover2 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_2, "field 'cloudCover2'", RatioAlertImageView.class);
    target.cloudCover3 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_3, "field 'cloudCover3'", RatioAlertImageView.class);
    target.cloudspaceProgress = Utils.findRequiredViewAsType(source, R.id.cloudspace_progress, "field 'cloudspaceProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cloudspace_retry, "field 'cloudspaceRetry' and method 'onCloudspaceRetryClick'");
    target.cloudspaceRetry = Utils.castView(view, R.id.cloudspace_retry, "field 'cloudspaceRetry'", TextView.class);
    cloudspaceRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudspaceRetryClick();
      }
    });
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    // NonScrollListView resolves without an import, so it is a class in this same package.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", NonScrollListView.class);
    target.serviceProgress = Utils.findRequiredViewAsType(source, R.id.service_progress, "field 'serviceProgress'", LoadingView.class);
    // The retry view for the service section calls onTelAlarmRetryClick, so the handler name does
    // not follow the field name as the other bindings do.
    view = Utils.findRequiredView(source, R.id.service_retry, "field 'serviceRetry' and method 'onTelAlarmRetryClick'");
    target.serviceRetry = Utils.castView(view, R.id.service_retry, "field 'serviceRetry'", TextView.class);
    serviceRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelAlarmRetryClick();
      }
    });
    target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", TextView.class);
    // The field holds the ViewStub itself, not the layout the stub may later inflate into.
    target.cloudAdStub = Utils.findRequiredViewAsType(source, R.id.cloud_ad_layout, "field 'cloudAdStub'", ViewStub.class);
    target.mCloudListLayout = Utils.findRequiredViewAsType(source, R.id.cloud_list_layout, "field 'mCloudListLayout'", ViewGroup.class);
    // The ad body and its close button below both call onAdClick and pass the clicked view, so one
    // handler receives clicks from either.
    view = Utils.findRequiredView(source, R.id.play_detail_ad, "field 'playDetailAdLayout' and method 'onAdClick'");
    target.playDetailAdLayout = Utils.castView(view, R.id.play_detail_ad, "field 'playDetailAdLayout'", LinearLayout.class);
    playDetailAdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    target.playAdTitle = Utils.findRequiredViewAsType(source, R.id.play_ad_title, "field 'playAdTitle'", TextView.class);
    target.playAdTip = Utils.findRequiredViewAsType(source, R.id.play_ad_tip, "field 'playAdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_ad_close, "field 'playAdClose' and method 'onAdClick'");
    target.playAdClose = Utils.castView(view, R.id.play_ad_close, "field 'playAdClose'", ImageView.class);
    playAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    target.playAdImage = Utils.findRequiredViewAsType(source, R.id.play_ad_image, "field 'playAdImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cloud_layout_title, "field 'cloudLayoutTitle' and method 'onCloudLayoutTitleClick'");
    target.cloudLayoutTitle = Utils.castView(view, R.id.cloud_layout_title, "field 'cloudLayoutTitle'", LinearLayout.class);
    cloudLayoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudLayoutTitleClick();
      }
    });
    // The last lookup. If any required id is absent, the constructor fails before this point,
    // leaving the fragment with only some of its fields set.
    target.playBackImage = Utils.findRequiredViewAsType(source, R.id.playback_img, "field 'playBackImage'", ImageView.class);
  }

  /**
   * Ends the binding. It first clears the fragment's view fields, then removes listeners and drops
   * the views this binding kept.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailExtentionFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway still marks the binding as
    // used.
    this.target = null;

    target.cloudLayout = null;
    target.cloudMore = null;
    target.cloudRecyclerView = null;
    target.cloudProgress = null;
    target.cloudRetry = null;
    target.deviceRecordLayout = null;
    target.cloudspaceLayout = null;
    target.cloudspaceMore = null;
    target.spaceCoverLayout = null;
    target.cloudSpaceContent = null;
    target.cloudSpaceAd = null;
    target.cloudCover1 = null;
    target.cloudCover2 = null;
    target.cloudCover3 = null;
    target.cloudspaceProgress = null;
    target.cloudspaceRetry = null;
    target.serviceLayout = null;
    target.serviceList = null;
    target.serviceProgress = null;
    target.serviceRetry = null;
    target.shareTip = null;
    target.cloudAdStub = null;
    target.mCloudListLayout = null;
    target.playDetailAdLayout = null;
    target.playAdTitle = null;
    target.playAdTip = null;
    target.playAdClose = null;
    target.playAdImage = null;
    target.cloudLayoutTitle = null;
    target.playBackImage = null;

    // Each anonymous listener holds the fragment through the captured target. Removing the
    // listeners means these views no longer keep the fragment reachable.
    cloudLayoutView.setOnClickListener(null);
    cloudLayoutView = null;
    cloudRetryView.setOnClickListener(null);
    cloudRetryView = null;
    deviceRecordLayoutView.setOnClickListener(null);
    deviceRecordLayoutView = null;
    cloudspaceLayoutView.setOnClickListener(null);
    cloudspaceLayoutView = null;
    cloudspaceRetryView.setOnClickListener(null);
    cloudspaceRetryView = null;
    serviceRetryView.setOnClickListener(null);
    serviceRetryView = null;
    playDetailAdLayoutView.setOnClickListener(null);
    playDetailAdLayoutView = null;
    playAdCloseView.setOnClickListener(null);
    playAdCloseView = null;
    cloudLayoutTitleView.setOnClickListener(null);
    cloudLayoutTitleView = null;
  }
}
