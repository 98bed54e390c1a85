/*
 * Binds BaseAccoutCheckActivity's title bar, account text and next button into its fields, and
 * routes debounced next-button clicks to onClick. unbind, allowed once, clears those fields and
 * removes the listener.
 */
package com.videogo.terminalmanage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class BaseAccoutCheckActivity_ViewBinding implements Unbinder {
  public BaseAccoutCheckActivity target;

  public View nextBtnView;

  @UiThread
  public BaseAccoutCheckActivity_ViewBinding(BaseAccoutCheckActivity target) {
    // The content view must be set before this runs, since all lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAccoutCheckActivity_ViewBinding(final BaseAccoutCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    // Kept so that unbind can detach the listener, which holds the activity through the captured
    // target.
    nextBtnView = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAccountTv = null;
    target.mNextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
