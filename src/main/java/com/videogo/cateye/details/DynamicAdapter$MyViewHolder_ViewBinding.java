/*
 * Binds a view holder's three views by id using Butter Knife, and clears them again. The
 * constructor looks up the time text, the name text and the avatar image in the item view, and
 * each must exist with its stated type. unbind nulls those fields and the target, so it works only
 * once per binding.
 */
package com.videogo.cateye.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class DynamicAdapter$MyViewHolder_ViewBinding implements Unbinder {
   public DynamicAdapter.MyViewHolder target;

   @UiThread
   public DynamicAdapter$MyViewHolder_ViewBinding(DynamicAdapter.MyViewHolder target, View source) {
      this.target = target;
      target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.text_dynamic_user_time, "field 'mTimeTv'", TextView.class);
      target.mNameTv = Utils.findRequiredViewAsType(source, R.id.text_dynamic_user_name, "field 'mNameTv'", TextView.class);
      target.mImageViewCircle = Utils.findRequiredViewAsType(source, R.id.dynamic_user_icon, "field 'mImageViewCircle'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      DynamicAdapter.MyViewHolder target = this.target;
      if (target == null) {
         // A second unbind ends up here, because the first one cleared target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTimeTv = null;
         target.mNameTv = null;
         target.mImageViewCircle = null;
      }
   }
}
