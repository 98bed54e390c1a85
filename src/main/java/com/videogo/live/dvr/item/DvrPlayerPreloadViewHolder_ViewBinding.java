/*
 * Binds the DVR preload holder's cover image, select view and floating-name label from a view
 * tree, without click handling, and clears those three fields on unbind. A second unbind throws
 * IllegalStateException because target is nulled on the first call.
 */
package com.videogo.live.dvr.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemSelectView;

public final class DvrPlayerPreloadViewHolder_ViewBinding implements Unbinder {
  public DvrPlayerPreloadViewHolder target;

  @UiThread
  public DvrPlayerPreloadViewHolder_ViewBinding(DvrPlayerPreloadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", PlayItemSelectView.class);
    target.floatName = Utils.findRequiredViewAsType(source, R.id.float_name, "field 'floatName'", TextView.class);
  }

  @Override
  public void unbind() {
    DvrPlayerPreloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.selectView = null;
    target.floatName = null;
  }
}
