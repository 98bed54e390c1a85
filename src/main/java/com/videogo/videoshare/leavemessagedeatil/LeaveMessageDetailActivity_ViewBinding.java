/*
 * Binds three required views from a LeaveMessageDetailActivity's layout to its fields, then clears
 * them again. The constructor fills the fields and unbind nulls them. A binding can be unbound
 * only once.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;

public class LeaveMessageDetailActivity_ViewBinding implements Unbinder {
  public LeaveMessageDetailActivity target;

  @UiThread
  public LeaveMessageDetailActivity_ViewBinding(LeaveMessageDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageDetailActivity_ViewBinding(LeaveMessageDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFriendGrid = Utils.findRequiredViewAsType(source, R.id.friend_grid, "field 'mFriendGrid'", UnscrollableGridView.class);
    target.mListTitleDesc = Utils.findRequiredViewAsType(source, R.id.list_title_desc, "field 'mListTitleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFriendGrid = null;
    target.mListTitleDesc = null;
  }
}
