/*
 * Wires three regions of the dialog to its single onClick and passes the clicked view, so
 * handleClick can branch on its id. The views are kept here so unbind can remove their listeners.
 */
package com.videogo.personalmanage.userfeedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.personalmanage.R;

public class UserFeedBackDialog_ViewBinding implements Unbinder {
  public UserFeedBackDialog target;

  public View highPraiseView;

  public View badReviewView;

  public View imageCloseView;

  @UiThread
  public UserFeedBackDialog_ViewBinding(UserFeedBackDialog target) {
    // This uses the dialog window's decor view, so it must run after the content view is set in
    // initViews.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackDialog_ViewBinding(final UserFeedBackDialog target, View source) {
    this.target = target;

    View view;
    // Only a method is bound to this id and no field, so nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.layout_high_praise, "method 'onClick'");
    highPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bad_review, "method 'onClick'");
    badReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedBackDialog target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures target, so detaching it frees the dialog from the views.
    highPraiseView.setOnClickListener(null);
    highPraiseView = null;
    badReviewView.setOnClickListener(null);
    badReviewView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
