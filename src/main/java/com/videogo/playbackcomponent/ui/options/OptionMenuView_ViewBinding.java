/*
 * Binds an OptionMenuView to its option layout, option list and cancel text, and sends debounced
 * clicks on the cancel text to the view's onClick. unbind clears all three fields, detaches that
 * listener and throws if called a second time.
 */
package com.videogo.playbackcomponent.ui.options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class OptionMenuView_ViewBinding implements Unbinder {
  public OptionMenuView target;

  /**
   * Cancel view kept here so unbind can remove its listener after optionCancel has been nulled.
   */
  public View cancelView;

  @UiThread
  public OptionMenuView_ViewBinding(final OptionMenuView holder, View view) {
    this.target = holder;

    // Required lookups: construction throws if option_layout, option_list or options_cancel is
    // missing or has the wrong widget type.
    holder.optionLayout = Utils.findRequiredViewAsType(view, R.id.option_layout, "field 'optionLayout'", LinearLayout.class);
    holder.optionList = Utils.findRequiredViewAsType(view, R.id.option_list, "field 'optionList'", ListView.class);

    View cancelButtonView = Utils.findRequiredView(view, R.id.options_cancel, "field 'optionCancel' and method 'onClick'");
    holder.optionCancel = Utils.castView(cancelButtonView, R.id.options_cancel, "field 'optionCancel'", TextView.class);
    cancelView = cancelButtonView;
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OptionMenuView holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    holder.optionLayout = null;
    holder.optionList = null;
    holder.optionCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
