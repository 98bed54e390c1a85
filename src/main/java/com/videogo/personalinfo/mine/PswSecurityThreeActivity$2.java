/*
 * Confirm-button listener for the password re-entry screen. onClick wraps the listener, view and
 * join point in a closure for the user-action interceptor. onClickBody forwards to
 * PswSecurityThreeActivity.onConfirmClick, which starts the password comparison and request.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PswSecurityThreeActivity$2 implements View.OnClickListener {
   /**
    * Set when the static initializer runs at class load, before any onClick can build a join point
    * from it.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final PswSecurityThreeActivity activity;

   static {
      initPointcut();
   }

   public PswSecurityThreeActivity$2(PswSecurityThreeActivity activity) {
      this.activity = activity;
   }

   public static void initPointcut() {
      Factory factory = new Factory("PswSecurityThreeActivity.java", PswSecurityThreeActivity$2.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PswSecurityThreeActivity$2", "android.view.View", "v", "", "void"), 72);
   }

   // Hands the click to the user-action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // Element positions are shared with the closure's run method, which reads them back by
         // the same indices.
         Object[] state = {this, view, point};
         interceptor.hookOnClick(new PswSecurityThreeActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   public static final void onClickBody(PswSecurityThreeActivity$2 listener, View view, JoinPoint point) {
      PswSecurityThreeActivity.onConfirmClick(listener.activity);
   }

   /**
    * After erasure the cast to T checks nothing, so a checked Throwable passes through onClick
    * undeclared. The RuntimeException return type exists only so callers can write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
