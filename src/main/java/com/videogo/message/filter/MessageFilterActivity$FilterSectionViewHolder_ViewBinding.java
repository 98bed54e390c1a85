/*
 * ButterKnife binding for a section header row. It fills the holder's titleView and subTitleView
 * from title_iew and sub_title_view, and fails if either view is missing. unbind nulls both fields
 * once and throws IllegalStateException if it is called again.
 */
package com.videogo.message.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class MessageFilterActivity$FilterSectionViewHolder_ViewBinding implements Unbinder {
   public MessageFilterActivity.FilterSectionViewHolder target;

   @UiThread
   public MessageFilterActivity$FilterSectionViewHolder_ViewBinding(MessageFilterActivity.FilterSectionViewHolder holder, View source) {
      this.target = holder;
      // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
      // layout mismatch shows up at bind time rather than at first use.
      holder.titleView = Utils.findRequiredViewAsType(source, R.id.title_iew, "field 'titleView'", TextView.class);
      holder.subTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title_view, "field 'subTitleView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      MessageFilterActivity.FilterSectionViewHolder holder = this.target;
      if (holder != null) {
         this.target = null;
         holder.titleView = null;
         holder.subTitleView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
