/*
 * Binds the MyShareActivity layout's title bar, content frame and two-tab share header to the
 * activity's fields. Clicks on both header layouts go to MyShareActivity.onClick. The constructor
 * looks up each view and throws if a required one is absent. The two clickable views are also kept
 * in this binding so that unbind can detach their listeners. unbind clears the activity's fields,
 * removes both listeners and can run only once.
 */
package com.videogo.videoshare.myshare;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;

public class MyShareActivity_ViewBinding implements Unbinder {
  public MyShareActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls that field before it removes the
   * click listener.
   */
  public View titleLeftLayoutView;

  public View titleRightLayoutView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    // Fetched as a plain View first, so the same reference can be cast for the field, stored here
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.title_left_layout, "field 'mShareLeftLayout' and method 'onClick'");
    target.mShareLeftLayout = Utils.castView(view, R.id.title_left_layout, "field 'mShareLeftLayout'", RelativeLayout.class);
    titleLeftLayoutView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession. Both tabs call the
    // same onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_layout, "field 'mShareRightLayout' and method 'onClick'");
    target.mShareRightLayout = Utils.castView(view, R.id.title_right_layout, "field 'mShareRightLayout'", RelativeLayout.class);
    titleRightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareLeftText = Utils.findRequiredViewAsType(source, R.id.share_left_text, "field 'mShareLeftText'", TextView.class);
    target.mShareRightText = Utils.findRequiredViewAsType(source, R.id.share_right_text, "field 'mShareRightText'", TextView.class);
    // The underline views are bound without a cast, so any View type in the layout is accepted.
    target.mShareLeftLine = Utils.findRequiredView(source, R.id.share_left_line, "field 'mShareLeftLine'");
    target.mShareRightLine = Utils.findRequiredView(source, R.id.share_right_line, "field 'mShareRightLine'");
    target.mShareTitleContainer = Utils.findRequiredViewAsType(source, R.id.share_title_container, "field 'mShareTitleContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContentFl = null;
    target.mShareLeftLayout = null;
    target.mShareRightLayout = null;
    target.mShareLeftText = null;
    target.mShareRightText = null;
    target.mShareLeftLine = null;
    target.mShareRightLine = null;
    target.mShareTitleContainer = null;

    // Removing the listeners stops the stored views from reaching the released activity through
    // their click handlers.
    titleLeftLayoutView.setOnClickListener(null);
    titleLeftLayoutView = null;
    titleRightLayoutView.setOnClickListener(null);
    titleRightLayoutView = null;
  }
}
