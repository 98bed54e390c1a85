/*
 * Handles a tap on the dialog's cancel button. onClick builds an AspectJ join point for the click
 * and hands an around-closure to YsUserActionInterceptor.hookOnClick; running that closure calls
 * onClickBody. The body only dismisses the dialog and logs an event, so cancel leaves the activity
 * and the mini app data untouched.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiniProgramOptionMenuDialog$5 implements android.view.View.OnClickListener {
   /**
    * Created once in the static initializer and reused for each click's join point.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final MiniProgramOptionMenuDialog dialog;

   static {
      initStaticPart();
   }

   public MiniProgramOptionMenuDialog$5(final MiniProgramOptionMenuDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("MiniProgramOptionMenuDialog.java", MiniProgramOptionMenuDialog$5.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.MiniProgramOptionMenuDialog$5", "android.view.View", "v", "", "void"), 130);
   }

   // The click is routed through the user action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(final View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // Must follow the closure's cast order: listener, view, join point.
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new MiniProgramOptionMenuDialog$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void onClickBody(final MiniProgramOptionMenuDialog$5 listener, final View view, final JoinPoint joinPoint) {
      // Dismiss happens before logging, so a failure in the logger still leaves the dialog closed.
      listener.dialog.dismiss();
      YsmpConfig.getInstance().getDcLogger().onEvent(23078);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
