/*
 * Connects the views of the baby-machine info screen to the activity's fields and sends taps on
 * five clickable views to its single onViewClicked(View) handler. The constructor looks up each
 * view by id under the given root and fails at once if a view is missing or has the wrong type. It
 * keeps the clickable views in fields so unbind can detach their listeners later. unbind may run
 * only once, because a second call finds target already null and throws.
 */
package com.videogo.add.babymachine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;

public class BabyMachineInfoActivity_ViewBinding implements Unbinder {
  public BabyMachineInfoActivity target;

  public View avatarLayout;

  public View birthLayout;

  public View sexLayout;

  public View nickLayout;

  public View finishButton;

  @UiThread
  public BabyMachineInfoActivity_ViewBinding(BabyMachineInfoActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyMachineInfoActivity_ViewBinding(final BabyMachineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the given class. The quoted description names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatarImage'", ImageViewCircle.class);
    target.mNickText = Utils.findRequiredViewAsType(source, R.id.nick_text, "field 'mNickText'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    // All five listeners call the same handler with the clicked view, so the activity must tell
    // the sources apart by the view's id.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onViewClicked'");
    avatarLayout = view;
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_layout, "method 'onViewClicked'");
    birthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_layout, "method 'onViewClicked'");
    nickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    finishButton = view;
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
    BabyMachineInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAvatarImage = null;
    target.mNickText = null;
    target.mBirthday = null;
    target.mSex = null;

    // Each listener is cleared before the reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    birthLayout.setOnClickListener(null);
    birthLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    nickLayout.setOnClickListener(null);
    nickLayout = null;
    finishButton.setOnClickListener(null);
    finishButton = null;
  }
}
