/*
 * Binds NewCameraGroupActivity's title bar, name field and complete button by view id, and routes
 * complete-button taps through a debouncing listener to the activity's onClick. unbind clears the
 * fields and detaches the listener, and it may run only once.
 */
package com.videogo.devicesetting.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class NewCameraGroupActivity_ViewBinding implements Unbinder {
  public NewCameraGroupActivity target;

  public View viewCompleteBtn;

  @UiThread
  public NewCameraGroupActivity_ViewBinding(NewCameraGroupActivity target) {
    // Views are looked up from the window's decor view, so setContentView must run first, as it
    // does in handleOnCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCameraGroupActivity_ViewBinding(final NewCameraGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEditGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'mEditGroupName'", EditText.class);
    // The button is found once as a plain View, cast to Button for the field, and kept in
    // viewCompleteBtn so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCameraGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.mTitleBar = null;
    target.mEditGroupName = null;
    target.mCompleteBtn = null;

    // Detaching the listener stops the released view from calling into the activity.
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
  }
}
