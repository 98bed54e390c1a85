/*
 * Binds the views of SelectDeviceActivity's layout to the activity's fields with ButterKnife, and
 * sends clicks on the search header and the select-all view to the activity's onClick. The
 * constructor looks up each view by id and throws if a required view is missing or has the wrong
 * type. It keeps the two clickable views so that unbind can detach their listeners. unbind clears
 * the target first, so a second call throws instead of running again.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.list.EZListSearchInputHeader;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
    public SelectDeviceActivity target;

    public View searchHeaderView;

    public View selectAllView;

    @UiThread
    public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDeviceActivity_ViewBinding(final SelectDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mDeviceListView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceListView'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The search header is found as a plain View, stored on the activity, and also kept here
        // so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.search_header, "field 'mSearchHeader' and method 'onClick'");
        target.mSearchHeader = view;
        searchHeaderView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListFooter = Utils.findRequiredView(source, R.id.list_footer, "field 'mListFooter'");
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onClick'");
        // castView checks that the view already found is a TextView, so one lookup serves both the
        // field and the click binding.
        target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSearchInputHeader = Utils.findRequiredViewAsType(source, R.id.search_input_header, "field 'mSearchInputHeader'", EZListSearchInputHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeviceActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails here rather
        // than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mDeviceListView = null;
        target.mAppBarLayout = null;
        target.mSearchHeader = null;
        target.mListFooter = null;
        target.mSelectAll = null;
        target.mSearchInputHeader = null;

        // The listeners are removed so that the retained views stop calling into the activity
        // after unbinding.
        searchHeaderView.setOnClickListener(null);
        searchHeaderView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
