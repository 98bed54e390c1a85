/*
 * Wires a ShareTimeActivity's views from a root view and clears them again. The constructor looks
 * up each view by id, stores it in a field of the activity, and gives the two time-choice layouts
 * debounced click listeners that call the activity's onClick. Butterknife's required-view lookups
 * throw if an id is missing or the view has the wrong type, so the layout must contain every id
 * used here. unbind() nulls those fields, removes both listeners, and must run at most once.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;

public class ShareTimeActivity_ViewBinding implements Unbinder {
  public ShareTimeActivity target;

  /**
   * Kept so unbind can remove the listener from this layout; the activity field alone is nulled
   * first.
   */
  public View allTimeLayoutView;

  public View autoTimeLayoutView;

  @UiThread
  public ShareTimeActivity_ViewBinding(ShareTimeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTimeActivity_ViewBinding(final ShareTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mWeekdayListView = Utils.findRequiredViewAsType(source, R.id.weekday_list, "field 'mWeekdayListView'", ListView.class);
    target.mPeriodListView = Utils.findRequiredViewAsType(source, R.id.period_list, "field 'mPeriodListView'", ListView.class);
    target.addBtn = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.removeBtn = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn'");
    target.removeBtnTv = Utils.findRequiredViewAsType(source, R.id.remove_btn_tv, "field 'removeBtnTv'", TextView.class);
    // The description string appears in the exception message if the id is absent, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.all_time_layout, "field 'allTimeLayout' and method 'onClick'");
    target.allTimeLayout = Utils.castView(view, R.id.all_time_layout, "field 'allTimeLayout'", ViewGroup.class);
    allTimeLayoutView = view;
    // Butterknife's debouncing listener drops repeat clicks until a posted reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allTimeValue = Utils.findRequiredViewAsType(source, R.id.all_time_value, "field 'allTimeValue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.auto_time_layout, "field 'autoTimeLayout' and method 'onClick'");
    target.autoTimeLayout = Utils.castView(view, R.id.auto_time_layout, "field 'autoTimeLayout'", ViewGroup.class);
    autoTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.autoTimeValue = Utils.findRequiredViewAsType(source, R.id.auto_time_value, "field 'autoTimeValue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTimeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mScrollView = null;
    target.mWeekdayListView = null;
    target.mPeriodListView = null;
    target.addBtn = null;
    target.removeBtn = null;
    target.removeBtnTv = null;
    target.allTimeLayout = null;
    target.allTimeValue = null;
    target.autoTimeLayout = null;
    target.autoTimeValue = null;

    // Listeners are removed last; each one holds the activity through its captured target, and
    // removing it lets the binding stop referencing the activity.
    allTimeLayoutView.setOnClickListener(null);
    allTimeLayoutView = null;
    autoTimeLayoutView.setOnClickListener(null);
    autoTimeLayoutView = null;
  }
}
