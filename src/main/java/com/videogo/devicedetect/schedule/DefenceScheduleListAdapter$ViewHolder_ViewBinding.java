/*
 * Looks up the four row views of a schedule item by id, stores them in a ViewHolder, and clears
 * them again on unbind.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

public class DefenceScheduleListAdapter$ViewHolder_ViewBinding implements Unbinder {
   public DefenceScheduleListAdapter.ViewHolder target;

   @UiThread
   public DefenceScheduleListAdapter$ViewHolder_ViewBinding(DefenceScheduleListAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws an exception naming the field if the inflated row lacks that id or the
      // view has another type.
      target.defenceScheduleLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_layout, "field \'defenceScheduleLayout\'", RelativeLayout.class);
      target.time = Utils.findRequiredViewAsType(source, R.id.time, "field \'time\'", TextView.class);
      target.weekday = Utils.findRequiredViewAsType(source, R.id.weekday, "field \'weekday\'", TextView.class);
      target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field \'delete\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      DefenceScheduleListAdapter.ViewHolder target = this.target;
      // A second unbind throws, because the first one already set target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the target and its fields releases the row views, so the holder no longer keeps
         // them reachable.
         this.target = null;
         target.defenceScheduleLayout = null;
         target.time = null;
         target.weekday = null;
         target.delete = null;
      }
   }
}
