/*
 * Handles the title bar's back-button click by routing it through the user-action interceptor. The
 * static block builds one join-point description when the class loads. Each click packs this
 * listener, the view and a fresh join point into a closure, and the interceptor decides when to
 * run onClickBody, which calls onBackPressed on the owning activity.
 */
package com.videogo.square;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareLatestActivity$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final SquareLatestActivity activity;

   static {
      SquareLatestActivity$1.initStaticPart();
   }

   public SquareLatestActivity$1(SquareLatestActivity activity) {
      this.activity = activity;
   }

   // Builds the static join point used when onClick is intercepted
   public static void initStaticPart() {
      Factory factory = new Factory("SquareLatestActivity.java", SquareLatestActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareLatestActivity$1", "android.view.View", "v", "", "void"), 81);
   }

   public static final void onClickBody(SquareLatestActivity$1 listener, View view, JoinPoint joinPoint) {
      listener.activity.onBackPressed();
   }

   @Override
   public void onClick(View view) {
      try {
         // The array order (listener, view, join point) must match the indexes that the closure's
         // run method reads.
         YsUserActionInterceptor.aspectOf().hookOnClick(new SquareLatestActivity$1$AjcClosure1(new Object[]{this,view,Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Checked throwables from the interceptor pass through unchanged, so onClick does not
         // have to declare them.
         throw rethrow(throwable);
      }
   }

   // Throws any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
