/*
 * Fills a WatchPlayerItemViewHolder with the eight child views it needs from one item layout, and
 * clears them again on unbind. Each view is found by resource id and cast to the widget type of
 * its field. No click listeners are attached here, so unbind only has fields to null.
 */
package com.videogo.live.watch.item;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemStatusView;
import com.videogo.widget.ratioview.RatioRelativeLayout;

public final class WatchPlayerItemViewHolder_ViewBinding implements Unbinder {
  public WatchPlayerItemViewHolder target;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong type, makes the lookup throw
   * with the quoted field name in its message.
   */
  @UiThread
  public WatchPlayerItemViewHolder_ViewBinding(WatchPlayerItemViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.play_content, "field 'contentView'", RatioRelativeLayout.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
    target.batteryLevel = Utils.findRequiredViewAsType(source, R.id.battery_level, "field 'batteryLevel'", ImageView.class);

    // These three switch and hint rows are bound here for display only; the operation holder binds
    // views with the same ids and makes ll_switch clickable.
    target.ll_switch=Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_switch_root=Utils.findRequiredViewAsType(source, R.id.ll_switch_root, "field 'll_switch_root'", LinearLayout.class);
    target.ll_hint=Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WatchPlayerItemViewHolder target = this.target;
    // Guards against double unbinding. The first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.textureView = null;
    target.playStatusView = null;
    target.recordStatus = null;
    target.batteryLevel = null;
    target.ll_switch= null;
    target.ll_switch_root=null;
    target.ll_hint=null;
  }
}
