/*
 * Binds ShareMemberActivity's title bar, member list, search field and search-clear icon, and
 * forwards clicks on the icon to the activity's onClick. Only the clear icon gets a listener, so
 * it alone is kept in delSearchView for unbind to detach. Calling unbind a second time throws,
 * because the first call clears target.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;

public class ShareMemberActivity_ViewBinding implements Unbinder {
  public ShareMemberActivity target;

  public View delSearchView;

  @UiThread
  public ShareMemberActivity_ViewBinding(ShareMemberActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMemberActivity_ViewBinding(final ShareMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAllMemberRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview_all_member, "field 'mAllMemberRecycleView'", RecyclerView.class);
    // The search field is bound without any listener; only the clear icon below is wired to
    // onClick.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'mDelSearch' and method 'onClick'");
    target.mDelSearch = Utils.castView(view, R.id.search_delete, "field 'mDelSearch'", ImageView.class);
    delSearchView = view;
    // This listener captures the final target, so the icon holds a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind stops at the check above before touching the fields
    // again.
    this.target = null;

    target.mTitleBar = null;
    target.mAllMemberRecycleView = null;
    target.mSearch = null;
    target.mDelSearch = null;

    // Detaching here drops the icon's reference to the activity; delSearchView is set by the
    // constructor, so unbind expects construction to have completed.
    delSearchView.setOnClickListener(null);
    delSearchView = null;
  }
}
