/*
 * Wires a MoreMenuPopView to its child views. The constructor finds each required view under the
 * given root, stores it in the pop view's fields and sends clicks on the cancel view to
 * popView.onClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.videogo.playbackcomponent.widget.optionView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class MoreMenuPopView_ViewBinding implements Unbinder {
  public MoreMenuPopView target;

  public View cancelView;

  @UiThread
  public MoreMenuPopView_ViewBinding(final MoreMenuPopView popView, View view) {
    this.target = popView;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    popView.optionLayout = Utils.findRequiredViewAsType(view, R.id.moremenu_options_layout, "field 'optionLayout'", LinearLayout.class);
    popView.listLayout = Utils.findRequiredViewAsType(view, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    popView.optionList = Utils.findRequiredViewAsType(view, R.id.moremenu_options_list, "field 'optionList'", ListView.class);
    View cancelButton = Utils.findRequiredView(view, R.id.moremenu_options_cancel, "field 'optionCancel' and method 'onClick'");
    popView.optionCancel = Utils.castView(cancelButton, R.id.moremenu_options_cancel, "field 'optionCancel'", TextView.class);
    // Kept in a field so unbind can remove the listener after target has been cleared.
    cancelView = cancelButton;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so a fast double tap on cancel calls onClick once.
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        popView.onClick(clicked);
      }
    });
    popView.tipsTv = Utils.findRequiredViewAsType(view, R.id.moremenu_options_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreMenuPopView target = this.target;
    // A null target means unbind already ran, so the second call fails here before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLayout = null;
    target.listLayout = null;
    target.optionList = null;
    target.optionCancel = null;
    target.tipsTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
