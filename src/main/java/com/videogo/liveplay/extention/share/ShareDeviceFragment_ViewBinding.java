/*
 * Looks up the share fragment's views in the inflated layout by resource id and stores them in the
 * fragment's fields. It also routes clicks on the "get more" text to the fragment's
 * operationClick. The constructor needs the layout to exist under source already. unbind reverses
 * the binding exactly once: it nulls the fragment's view fields and detaches the click listener,
 * so this object keeps neither the views nor the fragment reachable.
 */
package com.videogo.liveplay.extention.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PlayDragLayout;

public final class ShareDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to reject a
   * second call.
   */
  public ShareDeviceFragment target;

  public View deviceGetMoreView;

  @UiThread
  public ShareDeviceFragment_ViewBinding(final ShareDeviceFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time instead of as a later null field.
    target.playDragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'playDragLayout'", PlayDragLayout.class);
    target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
    target.shareAdContainer = Utils.findRequiredViewAsType(source, R.id.share_ad_container, "field 'shareAdContainer'", FrameLayout.class);
    target.clDefaultAd = Utils.findRequiredViewAsType(source, R.id.cl_default_ad, "field 'clDefaultAd'", ConstraintLayout.class);
    View view;
    // The view is fetched once and reused for both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_device_get_more, "field 'deviceGetMoreTv' and method 'operationClick'");
    target.deviceGetMoreTv = Utils.castView(view, R.id.tv_device_get_more, "field 'deviceGetMoreTv'", TextView.class);
    // It is also kept here because unbind clears deviceGetMoreTv before it detaches the listener.
    deviceGetMoreView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.nameOfShareTv = Utils.findRequiredViewAsType(source, R.id.tv_name_of_share, "field 'nameOfShareTv'", TextView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameTv'", TextView.class);
    target.deviceCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_device_cover, "field 'deviceCoverIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playDragLayout = null;
    target.containerRl = null;
    target.shareAdContainer = null;
    target.clDefaultAd = null;
    target.deviceGetMoreTv = null;
    target.nameOfShareTv = null;
    target.deviceNameTv = null;
    target.deviceCoverIv = null;

    // This runs after the fragment fields are nulled, which is why it works through the saved view
    // rather than deviceGetMoreTv.
    deviceGetMoreView.setOnClickListener(null);
    deviceGetMoreView = null;
  }
}
