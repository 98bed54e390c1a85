/*
 * Binds ConfigDeviceGroupActivity's title bar, list view and next button from a root view, sends
 * next clicks to the no-argument onViewClicked through a debouncing listener, and clears all of it
 * in unbind. Lookups are required, so a missing id or wrong view type makes binding fail.
 */
package com.videogo.add.configgroup;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class ConfigDeviceGroupActivity_ViewBinding implements Unbinder {
  public ConfigDeviceGroupActivity target;

  public View nextView;

  @UiThread
  public ConfigDeviceGroupActivity_ViewBinding(ConfigDeviceGroupActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigDeviceGroupActivity_ViewBinding(final ConfigDeviceGroupActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    // Held so unbind can remove the click listener from the same view.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigDeviceGroupActivity target = this.target;
    // Bindings clear only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
