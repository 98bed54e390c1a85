/*
 * Connects ResetIntroduceActivity's fields to the views in its layout and routes btnNext clicks to
 * onViewClicked through a DebouncingOnClickListener. Lookups go through Utils.findRequiredView and
 * related helpers, which fail when a required view is missing from the source view. unbind
 * reverses the binding. The one-argument constructor uses the window's decor view as the source.
 */
package com.videogo.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class ResetIntroduceActivity_ViewBinding implements Unbinder {
  public ResetIntroduceActivity target;

  public View btnNextView;

  @UiThread
  public ResetIntroduceActivity_ViewBinding(ResetIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetIntroduceActivity_ViewBinding(final ResetIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'topTip'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetIntroduceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.topTip = null;
    target.deviceImage = null;
    target.btnNext = null;

    // btnNextView is kept only so its click listener can be removed here.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
