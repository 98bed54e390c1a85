/*
 * Binds the preload view holder's single cover image from the item view and clears it on unbind,
 * which throws if called a second time.
 */
package com.videogo.liveplay.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class YsLivePreloadViewHolder_ViewBinding implements Unbinder {
  public YsLivePreloadViewHolder target;

  @UiThread
  public YsLivePreloadViewHolder_ViewBinding(YsLivePreloadViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the cover id is missing or is not an ImageView.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    YsLivePreloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
  }
}
