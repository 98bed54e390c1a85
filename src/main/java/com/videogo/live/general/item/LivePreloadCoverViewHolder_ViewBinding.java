/*
 * Finds the preload cover's three views in the root view and stores them in the holder's fields,
 * then nulls those fields again on unbind.
 */
package com.videogo.live.general.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemSelectView;

/**
 * Binds the preload cover's views (its picture, the camera's name and the selection frame) into
 * the holder's fields. Call unbind exactly once.
 */
public final class LivePreloadCoverViewHolder_ViewBinding implements Unbinder {
  public LivePreloadCoverViewHolder target;

  @UiThread
  public LivePreloadCoverViewHolder_ViewBinding(LivePreloadCoverViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another class, so all
    // three fields are set once the constructor returns.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.floatName = Utils.findRequiredViewAsType(source, R.id.float_name, "field 'floatName'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.play_item_select_view, "field 'selectView'", PlayItemSelectView.class);
  }

  @Override
  public void unbind() {
    LivePreloadCoverViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.floatName = null;
    target.selectView = null;
  }
}
