/*
 * ButterKnife binding for a check-box option row. It stores the required filter_item view as the
 * holder's EZMultipleSelectItem, and unbind clears it once.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.oblatix.list.EZMultipleSelectItem;

public class MessageFilterActivity$FilterViewHolder_ViewBinding implements Unbinder {
   public MessageFilterActivity.FilterViewHolder target;

   @UiThread
   public MessageFilterActivity$FilterViewHolder_ViewBinding(MessageFilterActivity.FilterViewHolder holder, View source) {
      this.target = holder;
      holder.filterItem = Utils.findRequiredViewAsType(source, R.id.filter_item, "field 'filterItem'", EZMultipleSelectItem.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // target is nulled before the field, so a repeated unbind reaches the else branch and
      // throws.
      MessageFilterActivity.FilterViewHolder holder = this.target;
      if (holder != null) {
         this.target = null;
         holder.filterItem = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
