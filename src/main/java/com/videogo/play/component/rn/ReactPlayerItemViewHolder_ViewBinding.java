/*
 * Fills a ReactPlayerItemViewHolder's textureView, playStatusView, recordStatus and cover fields
 * from the given source view with ButterKnife, each found as a required view and cast to its type;
 * unbind nulls them again.
 */
package com.videogo.play.component.rn;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.play.component.R;
import com.videogo.play.component.widget.PlayComponentStatusView;

public final class ReactPlayerItemViewHolder_ViewBinding implements Unbinder {
  public ReactPlayerItemViewHolder target;

  @UiThread
  public ReactPlayerItemViewHolder_ViewBinding(ReactPlayerItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so binding
    // fails at once instead of leaving a null field.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayComponentStatusView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactPlayerItemViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.playStatusView = null;
    target.recordStatus = null;
    target.cover = null;
  }
}
