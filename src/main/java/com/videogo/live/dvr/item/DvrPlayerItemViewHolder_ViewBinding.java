/*
 * Binds the DVR player item holder's texture view, debug text, cover image, status and select
 * views, and its floating-name and record labels from a view tree. No click handling is attached.
 * unbind nulls the same seven fields and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.videogo.live.dvr.item;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemSelectView;
import com.videogo.live.widget.PlayItemStatusView;

public final class DvrPlayerItemViewHolder_ViewBinding implements Unbinder {
  public DvrPlayerItemViewHolder target;

  @UiThread
  public DvrPlayerItemViewHolder_ViewBinding(DvrPlayerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so the layout
    // must provide all seven ids with matching types.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.floatName = Utils.findRequiredViewAsType(source, R.id.float_name, "field 'floatName'", TextView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", PlayItemSelectView.class);
  }

  @Override
  public void unbind() {
    DvrPlayerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.textureView = null;
    target.debugInfo = null;
    target.cover = null;
    target.playStatusView = null;
    target.floatName = null;
    target.recordStatus = null;
    target.selectView = null;
  }
}
