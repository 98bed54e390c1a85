/*
 * Back-button listener for the new-password screen. A click creates a join point and passes it,
 * with the listener and view, to the user-action interceptor through a closure. onClickBody then
 * calls the activity's onBackPressed.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PswSecurityTwoActivity$1 implements View.OnClickListener {
   /**
    * Filled in by the static initializer at class load, so onClick can always pass it to makeJP.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final PswSecurityTwoActivity activity;

   static {
      initPointcut();
   }

   public PswSecurityTwoActivity$1(PswSecurityTwoActivity activity) {
      this.activity = activity;
   }

   public static void initPointcut() {
      Factory factory = new Factory("PswSecurityTwoActivity.java", PswSecurityTwoActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PswSecurityTwoActivity$1", "android.view.View", "v", "", "void"), 64);
   }

   // Hands the click to the user-action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // The closure's run method reads this array by position, so its order must stay listener,
         // view, join point.
         Object[] state = {this, view, point};
         interceptor.hookOnClick(new PswSecurityTwoActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   public static final void onClickBody(PswSecurityTwoActivity$1 listener, View view, JoinPoint point) {
      listener.activity.onBackPressed();
   }

   /**
    * Since T is erased, the cast is unchecked and any Throwable propagates unchanged. Declaring
    * RuntimeException as the return type only allows the throw statement in the caller.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
