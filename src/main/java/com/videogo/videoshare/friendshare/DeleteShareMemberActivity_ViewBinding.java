/*
 * Binds DeleteShareMemberActivity's title bar and member RecyclerView onto its fields, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. Utils.findRequiredViewAsType throws when an id is
 * missing or its view has another type.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;

public class DeleteShareMemberActivity_ViewBinding implements Unbinder {
  public DeleteShareMemberActivity target;

  @UiThread
  public DeleteShareMemberActivity_ViewBinding(DeleteShareMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteShareMemberActivity_ViewBinding(DeleteShareMemberActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_all_member, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteShareMemberActivity target = this.target;
    // A second unbind call finds target already null and throws here, so each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
