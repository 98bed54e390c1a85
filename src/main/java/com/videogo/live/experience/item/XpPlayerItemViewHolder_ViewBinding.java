/*
 * Connects the view fields of an XpPlayerItemViewHolder to children of a source view by resource
 * id when it is constructed, and unbind clears those fields again. The first unbind nulls target,
 * so a second call throws.
 */
package com.videogo.live.experience.item;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemStatusView;
import com.videogo.widget.ratioview.RatioRelativeLayout;

public final class XpPlayerItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder. It is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  public XpPlayerItemViewHolder target;

  @UiThread
  public XpPlayerItemViewHolder_ViewBinding(XpPlayerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view is not
    // of the given class. A layout missing any of these five ids therefore cannot be bound.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.play_content, "field 'rootView'", RatioRelativeLayout.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    XpPlayerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a second call fails the check above.
    this.target = null;

    target.rootView = null;
    target.textureView = null;
    target.debugInfo = null;
    target.playStatusView = null;
    target.recordStatus = null;
  }
}
