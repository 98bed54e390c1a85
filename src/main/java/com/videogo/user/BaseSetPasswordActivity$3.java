/*
 * Back-button listener for the activity's title bar. onClick routes through
 * YsUserActionInterceptor.hookOnClick with a BaseSetPasswordActivity$3$AjcClosure1 built from this
 * listener, the view and a join point. The closure's run reaches onClickBody, which calls the
 * activity's onTitleBackClick.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseSetPasswordActivity$3 implements View.OnClickListener {
   public static JoinPoint.StaticPart ajc$staticPart = null;

   /**
    * Stored because onClickBody is static and can reach the activity only through the listener
    * taken from state[0].
    */
   public final BaseSetPasswordActivity activity;

   static {
      // Fills ajc$staticPart at class load, before the first onClick needs it for Factory.makeJP.
      ajc$preClinit();
   }

   public BaseSetPasswordActivity$3(BaseSetPasswordActivity activity) {
      this.activity = activity;
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("BaseSetPasswordActivity.java", BaseSetPasswordActivity$3.class);
      ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.BaseSetPasswordActivity$3", "android.view.View", "v", "", "void"), 239);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$staticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new BaseSetPasswordActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   public static final void onClickBody(BaseSetPasswordActivity$3 listener, View view, JoinPoint joinPoint) {
      listener.activity.onTitleBackClick();
   }

   // Rethrows any throwable without declaring it
   private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
