/*
 * Butter Knife binding for SelectFriendActivity. The constructor finds each required view under
 * the given root and stores it on the activity. Clicks on the search header and the select-all
 * view are routed to activity.onClick through debouncing listeners. Those two views are also kept
 * in fields of the binding, so unbind can still detach their listeners after it has cleared every
 * view field on the activity. The one-argument constructor searches the window's decor view, so it
 * only succeeds once the activity's content view holds these ids.
 */
package com.videogo.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.oblatix.list.EZListSearchInputHeader;
import com.videogo.widget.indexbar.IndexBar;

public class SelectFriendActivity_ViewBinding implements Unbinder {
    public SelectFriendActivity target;
    public View viewSearchHeader;
    public View viewSelectAll;

    @UiThread
    public SelectFriendActivity_ViewBinding(SelectFriendActivity activity) {
        // Uses the decor view as the root so that any id in the activity's layout can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectFriendActivity_ViewBinding(final SelectFriendActivity activity, View view) {
        this.target = activity;
        activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        activity.mRetryView = Utils.findRequiredViewAsType(view, R.id.retry_view, "field 'mRetryView'", ExceptionView.class);
        activity.mFriendListView = Utils.findRequiredViewAsType(view, R.id.friend_list, "field 'mFriendListView'", RecyclerView.class);
        activity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // findRequiredView throws if the id is absent. The description names both the field and
        // the click method so that error points at either use.
        View searchHeader = Utils.findRequiredView(view, R.id.search_header, "field 'mSearchHeader' and method 'onClick'");
        activity.mSearchHeader = searchHeader;
        this.viewSearchHeader = searchHeader;
        // DebouncingOnClickListener filters rapid repeat clicks, so a burst of taps calls onClick
        // once.
        searchHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.mFriendIndexBar = Utils.findRequiredViewAsType(view, R.id.friend_index_bar, "field 'mFriendIndexBar'", IndexBar.class);
        activity.mLoadingView = Utils.findRequiredView(view, R.id.loading, "field 'mLoadingView'");
        activity.mAddNewFriend = Utils.findRequiredView(view, R.id.add_new_friend, "field 'mAddNewFriend'");
        activity.mListFooter = Utils.findRequiredView(view, R.id.list_footer, "field 'mListFooter'");
        View selectAll = Utils.findRequiredView(view, R.id.select_all, "field 'mSelectAll' and method 'onClick'");
        // The view is found untyped first so the same reference can get the listener, and castView
        // then checks that it is a TextView before storing it in the field.
        activity.mSelectAll = Utils.castView(selectAll, R.id.select_all, "field 'mSelectAll'", TextView.class);
        this.viewSelectAll = selectAll;
        selectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.mSearchInputHeader = Utils.findRequiredViewAsType(view, R.id.search_input_header, "field 'mSearchInputHeader'", EZListSearchInputHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriendActivity activity = this.target;
        // Unbinding twice fails here because the first call cleared target.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.mTitleBar = null;
        activity.mRetryView = null;
        activity.mFriendListView = null;
        activity.mAppBarLayout = null;
        activity.mSearchHeader = null;
        activity.mFriendIndexBar = null;
        activity.mLoadingView = null;
        activity.mAddNewFriend = null;
        activity.mListFooter = null;
        activity.mSelectAll = null;
        activity.mSearchInputHeader = null;
        // Listeners are detached through the binding's own references, since the activity fields
        // above have already been set to null.
        this.viewSearchHeader.setOnClickListener(null);
        this.viewSearchHeader = null;
        this.viewSelectAll.setOnClickListener(null);
        this.viewSelectAll = null;
    }
}
