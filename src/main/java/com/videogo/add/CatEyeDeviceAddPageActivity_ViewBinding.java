/*
 * Binds CatEyeDeviceAddPageActivity's title bar, tip views and Next button from its layout, and
 * sends Next taps to onClick. unbind undoes both. The one-argument constructor searches the
 * window's decor view. Every lookup is required, so a missing or wrongly typed view fails at bind
 * time rather than later. unbind may be called only once.
 */
package com.videogo.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class CatEyeDeviceAddPageActivity_ViewBinding implements Unbinder {
   public CatEyeDeviceAddPageActivity target;
   public View viewBtnNext;

   @UiThread
   public CatEyeDeviceAddPageActivity_ViewBinding(CatEyeDeviceAddPageActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public CatEyeDeviceAddPageActivity_ViewBinding(final CatEyeDeviceAddPageActivity target, View source) {
      this.target = target;
      target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
      target.addTip1 = Utils.findRequiredViewAsType(source, R.id.add_tip1, "field 'addTip1'", LinearLayout.class);
      target.addTip2 = Utils.findRequiredViewAsType(source, R.id.add_tip2, "field 'addTip2'", LinearLayout.class);
      target.addTip3 = Utils.findRequiredView(source, R.id.add_tip3, "field 'addTip3'");
      View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
      target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
      // Kept so unbind can still detach the listener after clearing the activity's btnNext field.
      this.viewBtnNext = view;
      // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      CatEyeDeviceAddPageActivity target = this.target;
      if(target == null) {
         // A second unbind lands here, because the first one nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTitleBar = null;
         target.addTip1 = null;
         target.addTip2 = null;
         target.addTip3 = null;
         target.btnNext = null;
         this.viewBtnNext.setOnClickListener(null);
         this.viewBtnNext = null;
      }
   }
}
