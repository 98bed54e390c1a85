/*
 * Fills and clears the name view of a SelectAreaAdapter.ViewHolder. The constructor looks up
 * R.id.area_name under the row view and stores it as a TextView, and unbind releases it again.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class SelectAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
   public SelectAreaAdapter.ViewHolder holder;

   @UiThread
   public SelectAreaAdapter$ViewHolder_ViewBinding(SelectAreaAdapter.ViewHolder holder, View source) {
      this.holder = holder;
      holder.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field \'mAreaName\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SelectAreaAdapter.ViewHolder holder = this.holder;
      // A second unbind finds holder already null and throws instead of clearing twice.
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         holder.mAreaName = null;
      }
   }
}
