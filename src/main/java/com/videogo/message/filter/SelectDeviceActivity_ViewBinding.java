/*
 * Connects a SelectDeviceActivity to its views. The title bar, device list, app bar, search
 * header, list footer and search input header are looked up and stored in the activity. Only the
 * search header gets a click listener, which forwards to onClick. unbind clears all six fields,
 * removes that listener, and throws if called twice.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.message.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.list.EZListSearchInputHeader;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  public SelectDeviceActivity target;

  public View searchHeader;

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // The single-argument form roots the lookups at the window decor view, so the layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceActivity_ViewBinding(final SelectDeviceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDeviceListView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceListView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    View view;
    // The search header is held twice, in the activity field and in this binding. That lets unbind
    // still reach it after clearing the activity's field.
    view = Utils.findRequiredView(source, R.id.search_header, "field 'mSearchHeader' and method 'onClick'");
    target.mSearchHeader = view;
    searchHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The footer is stored as a plain View, with no type check.
    target.mListFooter = Utils.findRequiredView(source, R.id.list_footer, "field 'mListFooter'");
    target.mSearchInputHeader = Utils.findRequiredViewAsType(source, R.id.search_input_header, "field 'mSearchInputHeader'", EZListSearchInputHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDeviceListView = null;
    target.mAppBarLayout = null;
    target.mSearchHeader = null;
    target.mListFooter = null;
    target.mSearchInputHeader = null;

    searchHeader.setOnClickListener(null);
    searchHeader = null;
  }
}
