/*
 * Click listener that moves its real work into the static onClickBody. onClick builds a join point
 * from the static part, packs itself, the view and that join point into a
 * BaseSetPasswordActivity$1$AjcClosure1, and hands the linked closure to
 * YsUserActionInterceptor.hookOnClick. The closure's run is the route back to onClickBody, which
 * records HikStat event 16417.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseSetPasswordActivity$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart ajc$staticPart = null;

   static {
      // Runs at class load, so ajc$staticPart is set before any onClick passes it to
      // Factory.makeJP.
      ajc$preClinit();
   }

   public BaseSetPasswordActivity$1(BaseSetPasswordActivity activity) {
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("BaseSetPasswordActivity.java", BaseSetPasswordActivity$1.class);
      ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.BaseSetPasswordActivity$1", "android.view.View", "v", "", "void"), 123);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$staticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new BaseSetPasswordActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   public static final void onClickBody(BaseSetPasswordActivity$1 listener, View view, JoinPoint joinPoint) {
      HikStat.onEvent(16417);
   }

   // Rethrows any throwable without declaring it
   private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
