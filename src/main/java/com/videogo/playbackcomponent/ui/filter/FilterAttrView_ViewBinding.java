/*
 * Connects a FilterAttrView to its layout. The constructor finds the back button, the confirm
 * text, the title RecyclerView and the ViewPager in source and assigns them to the target's
 * fields. Only the back button's clicks are wired to target.onClick. unbind must be called at most
 * once; it nulls those fields and detaches the listener.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterAttrView_ViewBinding implements Unbinder {
  public FilterAttrView target;

  public View backBtnView;

  @UiThread
  public FilterAttrView_ViewBinding(FilterAttrView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the same view is kept in
    // backBtnView for unbind.
    target.backBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.filter_attr_title_back_btn, "field 'backBtn' and method 'onClick'"), R.id.filter_attr_title_back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // okBtn is only assigned; this binding sets no click listener on it.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.filter_attr_title_ok_btn, "field 'okBtn'", TextView.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_attr_title_recycler, "field 'titleRecyclerView'", RecyclerView.class);
    target.listPageView = Utils.findRequiredViewAsType(source, R.id.filter_attr_viewpager, "field 'listPageView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FilterAttrView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.okBtn = null;
    target.titleRecyclerView = null;
    target.listPageView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
