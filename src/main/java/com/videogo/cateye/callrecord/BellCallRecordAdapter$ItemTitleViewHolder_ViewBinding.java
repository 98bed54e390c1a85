/*
 * Finds the date header's TextView in the inflated view, stores it in ItemTitleViewHolder, and
 * clears it again on unbind.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class BellCallRecordAdapter$ItemTitleViewHolder_ViewBinding implements Unbinder {
  public BellCallRecordAdapter.ItemTitleViewHolder target;

  @UiThread
  public BellCallRecordAdapter$ItemTitleViewHolder_ViewBinding(BellCallRecordAdapter.ItemTitleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view has no child with this id or the child is not a TextView, naming the
    // field in the message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellCallRecordAdapter.ItemTitleViewHolder target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
