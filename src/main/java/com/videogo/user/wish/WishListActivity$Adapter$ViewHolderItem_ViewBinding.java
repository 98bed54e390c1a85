/*
 * ButterKnife binding for one wish or reply block of a list row. The constructor finds the avatar
 * image and the name, status, time and content texts inside the source view and stores them on the
 * target item; unbind clears them again.
 */
package com.videogo.user.wish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

/**
 * Provides unbinding from views better, by nulling them out.
 */
public class WishListActivity$Adapter$ViewHolderItem_ViewBinding implements Unbinder {
  public WishListActivity.Adapter.ViewHolderItem target;

  @UiThread
  public WishListActivity$Adapter$ViewHolderItem_ViewBinding(
      WishListActivity.Adapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws with the field
    // name, so the block layout must hold all five ids.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.wishStatus = Utils.findRequiredViewAsType(source, R.id.wish_status, "field 'wishStatus'", TextView.class);
    target.wishTime = Utils.findRequiredViewAsType(source, R.id.wish_time, "field 'wishTime'", TextView.class);
    target.wishContent = Utils.findRequiredViewAsType(source, R.id.wish_content, "field 'wishContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity.Adapter.ViewHolderItem target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userName = null;
    target.wishStatus = null;
    target.wishTime = null;
    target.wishContent = null;
  }
}
