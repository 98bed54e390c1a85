/*
 * Click listener for the resend-verification-code view that forwards to the activity's
 * onResendVerifyCodeClick through an AspectJ around closure. onClick builds a join point, packs
 * this listener, the view and the join point into a ResendVerifyCodeClosure and passes it to
 * YsUserActionInterceptor.hookOnClick. The activity is kept in a final field because
 * resendVerifyCode is static and receives only the listener, so it reaches the activity through
 * it.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewBaseSetPasswordActivity$4 implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final NewBaseSetPasswordActivity activity;

   static {
      // Runs after onClickStaticPart's null initializer, so the static part is set before the
      // first click builds a join point.
      initJoinPoints();
   }

   public NewBaseSetPasswordActivity$4(NewBaseSetPasswordActivity activity) {
      this.activity = activity;
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("NewBaseSetPasswordActivity.java", NewBaseSetPasswordActivity$4.class);
      onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.user.NewBaseSetPasswordActivity$4", "android.view.View", "v", "", "void"), 289);
   }

   @Override
   public void onClick(View v) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] closureState = {this, v, joinPoint};
         interceptor.hookOnClick(new NewBaseSetPasswordActivity$4$ResendVerifyCodeClosure(closureState).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public static final void resendVerifyCode(NewBaseSetPasswordActivity$4 listener, View v, JoinPoint joinPoint) {
      listener.activity.onResendVerifyCodeClick();
   }

   /**
    * Rethrows whatever the interceptor throws, checked or not, without a throws clause; the return
    * type only allows the throw statement in onClick.
    */
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
