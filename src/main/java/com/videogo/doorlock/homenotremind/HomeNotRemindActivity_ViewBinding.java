/*
 * ButterKnife binding for HomeNotRemindActivity. The constructors look up the title bar, the
 * refresh text, the empty layout and the list by id, and assign them to the activity's fields.
 * unbind sets those fields to null again. unbind works once; a second call finds target null and
 * throws.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class HomeNotRemindActivity_ViewBinding implements Unbinder {
public HomeNotRemindActivity target;

@UiThread
public HomeNotRemindActivity_ViewBinding(HomeNotRemindActivity homeNotRemindActivity) {
    // With no view given, the window's decor view is the search root, so the content view must
    // already be set.
    this(homeNotRemindActivity, homeNotRemindActivity.getWindow().getDecorView());
}

@UiThread
public HomeNotRemindActivity_ViewBinding(HomeNotRemindActivity homeNotRemindActivity, View view) {
    this.target = homeNotRemindActivity;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    homeNotRemindActivity.mTitleBar = (TitleBar) Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    homeNotRemindActivity.mRefresh = (TextView) Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", TextView.class);
    homeNotRemindActivity.mEmpty = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.empty, "field 'mEmpty'", ConstraintLayout.class);
    homeNotRemindActivity.mHomeNotRemindList = (ListView) Utils.findRequiredViewAsType(view, R.id.home_not_remind_list, "field 'mHomeNotRemindList'", ListView.class);
}

@Override // butterknife.Unbinder
@CallSuper
public void unbind() {
    HomeNotRemindActivity homeNotRemindActivity = this.target;
    if (homeNotRemindActivity != null) {
        // target is cleared first, so any later call to unbind reaches the exception below.
        this.target = null;
        homeNotRemindActivity.mTitleBar = null;
        homeNotRemindActivity.mRefresh = null;
        homeNotRemindActivity.mEmpty = null;
        homeNotRemindActivity.mHomeNotRemindList = null;
        return;
    }
    throw new IllegalStateException("Bindings already cleared.");
}
}
