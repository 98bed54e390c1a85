/*
 * View binder for BaseAccoutCheckActivity. The constructor looks up the title bar, account text
 * and next button in the given root view, stores them in the activity's fields, and wires the next
 * button's click to the activity's onClick. unbind reverses this, clearing those fields and the
 * click listener. It may run only once per binder.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class BaseAccoutCheckActivity_ViewBinding implements Unbinder {
  public BaseAccoutCheckActivity target;

  public View nextBtnView;

  @UiThread
  public BaseAccoutCheckActivity_ViewBinding(BaseAccoutCheckActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAccoutCheckActivity_ViewBinding(final BaseAccoutCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAccoutCheckActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAccountTv = null;
    target.mNextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
