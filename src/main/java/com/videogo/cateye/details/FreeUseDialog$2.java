/*
 * Click listener for the dialog's close image. onClick packs this listener, the view and a join
 * point into a closure and hands it to the user-action interceptor's hookOnClick, and when the
 * closure runs, handleClick dismisses the dialog. The static part of the join point is set once
 * from the static initializer, before any click.
 */
package com.videogo.cateye.details;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FreeUseDialog$2 implements View.OnClickListener {
   public static JoinPoint.StaticPart ajc$tjp_0;
   public final FreeUseDialog dialog;

   public FreeUseDialog$2(FreeUseDialog dialog) {
      this.dialog = dialog;
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("FreeUseDialog.java", FreeUseDialog$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.details.FreeUseDialog$2", "android.view.View", "v", "", "void"), 66);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         FreeUseDialog$2$AjcClosure1 closure = new FreeUseDialog$2$AjcClosure1(new Object[]{this, view, point});
         interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final void handleClick(FreeUseDialog$2 listener, View view, JoinPoint point) {
      listener.dialog.dismiss();
   }

   /**
    * Throws the caught Throwable as it is, so checked exceptions can leave onClick without being
    * declared.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }
}
