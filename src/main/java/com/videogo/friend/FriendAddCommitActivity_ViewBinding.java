/*
 * Binds the activity's title bar and remark field by view id. The one-argument constructor
 * searches the window's decor view and the two-argument one searches the given root. A missing or
 * wrongly typed view fails at binding time. unbind clears both fields and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.videogo.friend;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class FriendAddCommitActivity_ViewBinding implements Unbinder {
  public FriendAddCommitActivity target;

  @UiThread
  public FriendAddCommitActivity_ViewBinding(FriendAddCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendAddCommitActivity_ViewBinding(FriendAddCommitActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.remarkName = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remarkName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.remarkName = null;
  }
}
