/*
 * ButterKnife binding for a list row's two containers. The constructor finds the wish and reply
 * view groups in the row view and stores them on the holder; unbind nulls them and the target.
 */
package com.videogo.user.wish;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

/**
 * Provides unbinding from views better, by nulling them out.
 */
public class WishListActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public WishListActivity.Adapter.ViewHolder target;

  @UiThread
  public WishListActivity$Adapter$ViewHolder_ViewBinding(WishListActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required; a row layout without either id, or with a non-ViewGroup under it,
    // throws here.
    target.wish = Utils.findRequiredViewAsType(source, R.id.wish, "field 'wish'", ViewGroup.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wish = null;
    target.reply = null;
  }
}
