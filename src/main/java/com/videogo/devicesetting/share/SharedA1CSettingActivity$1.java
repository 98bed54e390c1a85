/*
 * Listens for clicks on the exit-share button. Each click builds an AspectJ join point for onClick
 * and hands YsUserActionInterceptor a closure over this listener, the view and that join point.
 * Running the closure calls showExitDialog, which opens a confirm dialog wired to the leave and
 * dismiss listeners.
 */
package com.videogo.devicesetting.share;

import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharedA1CSettingActivity$1 implements View.OnClickListener {
   /**
    * Static description of the onClick execution. It is built once in the static initializer and
    * shared by every click's join point.
    */
   public static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SharedA1CSettingActivity activity;

   static {
      ajc$preClinit();
   }

   public static void ajc$preClinit() {
      Factory factory0 = new Factory("SharedA1CSettingActivity.java", SharedA1CSettingActivity$1.class);
      ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "onClick", "com.videogo.devicesetting.share.SharedA1CSettingActivity$1", "android.view.View", "v", "", "void"), 87);
   }

   public SharedA1CSettingActivity$1(SharedA1CSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
         aspect.hookOnClick(new SharedA1CSettingActivity$1$AjcClosure1(
                 new Object[]{this, view, joinPoint}
         ).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Lets any throwable from the interceptor, checked or not, leave onClick unchanged
         // without a throws clause.
         throw rethrow(throwable);
      }
   }

   /**
    * Asks the user to confirm leaving the shared device.
    */
   public static final void showExitDialog(SharedA1CSettingActivity$1 listener, View view, JoinPoint joinPoint) {
      // With setCancelable(false), the dialog closes only through its confirm or cancel button.
      new EZDialog.Builder(listener.activity).setMessage(R.string.ensure_exit_friend_share)
              .setPositiveButton(R.string.confirm, new SharedA1CSettingActivity$1$2(listener))
              .setNegativeButton(R.string.cancel, new SharedA1CSettingActivity$1$1(listener)).setCancelable(false).show();
   }

   /**
    * Rethrows any throwable without declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and has no effect at runtime, so the original throwable is
      // thrown as it is.
      throw (T) thrown;
   }
}
