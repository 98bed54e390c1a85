/*
 * ButterKnife binding for the all-devices row. The constructor looks up the required filter_item
 * view, stores it in the holder's filterItem as an EZListItem, and routes its clicks through a
 * debouncing listener to the holder's onClick. unbind reverses this once, clearing both the field
 * and the listener. A second call to unbind throws IllegalStateException.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.oblatix.list.EZListItem;

public class MessageFilterActivity$FilterAllDeviceViewHolder_ViewBinding implements Unbinder {
   public MessageFilterActivity.FilterAllDeviceViewHolder target;
   public View viewFilterItem;

   @UiThread
   public MessageFilterActivity$FilterAllDeviceViewHolder_ViewBinding(final MessageFilterActivity.FilterAllDeviceViewHolder holder, View source) {
      this.target = holder;
      View view = Utils.findRequiredView(source, R.id.filter_item, "field 'filterItem' and method 'onClick'");
      holder.filterItem = Utils.castView(view, R.id.filter_item, "field 'filterItem'", EZListItem.class);
      // Kept so that unbind can detach the listener from the same view after the holder's field
      // has been cleared.
      this.viewFilterItem = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            holder.onClick(clicked);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      MessageFilterActivity.FilterAllDeviceViewHolder holder = this.target;
      if (holder != null) {
         this.target = null;
         holder.filterItem = null;
         this.viewFilterItem.setOnClickListener(null);
         this.viewFilterItem = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
