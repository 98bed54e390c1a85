/*
 * Click listener for the dialog's free-use button. onClick packs this listener, the view and a
 * join point into a closure and passes it to the user-action interceptor's hookOnClick. When the
 * closure runs, handleClick calls the dialog's free-use listener if one is set. The static part of
 * the join point is built once in the static initializer.
 */
package com.videogo.cateye.details;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FreeUseDialog$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart ajc$tjp_0;
   public final FreeUseDialog dialog;

   public FreeUseDialog$1(FreeUseDialog dialog) {
      this.dialog = dialog;
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("FreeUseDialog.java", FreeUseDialog$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.details.FreeUseDialog$1", "android.view.View", "v", "", "void"), 57);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         FreeUseDialog$1$AjcClosure1 closure = new FreeUseDialog$1$AjcClosure1(new Object[]{this, view, point});
         interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final void handleClick(FreeUseDialog$1 listener, View view, JoinPoint point) {
      // The listener is read at click time, so setFreeUseDialogListener can be called after the
      // dialog is shown. Without a listener the click does nothing.
      if (listener.dialog.freeUseListener != null) {
         listener.dialog.freeUseListener.onFreeUseClick();
      }

   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }
}
