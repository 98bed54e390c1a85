/*
 * Binds AddNewGroupActivity's views from a root view, routes clicks on complete and name_del to
 * onViewClicked, and reverses all of it in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup is required, so a missing id or wrong view type makes binding
 * fail. Both click listeners are debouncing ones.
 */
package com.videogo.add.configgroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class AddNewGroupActivity_ViewBinding implements Unbinder {
  public AddNewGroupActivity target;

  public View completeView;

  public View nameDelView;

  @UiThread
  public AddNewGroupActivity_ViewBinding(AddNewGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewGroupActivity_ViewBinding(final AddNewGroupActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onViewClicked'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", Button.class);
    // Kept so unbind can detach the listener; name_del has no field on the activity, so
    // nameDelView is its only handle.
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_del, "method 'onViewClicked'");
    nameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewGroupActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNameText = null;
    target.mComplete = null;

    // Removing the listeners stops clicks from reaching the released activity.
    completeView.setOnClickListener(null);
    completeView = null;
    nameDelView.setOnClickListener(null);
    nameDelView = null;
  }
}
