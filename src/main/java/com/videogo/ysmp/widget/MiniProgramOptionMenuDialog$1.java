/*
 * Handles a tap on the dialog's About row. onClick wraps the call in an AspectJ join point and
 * closure so YsUserActionInterceptor.hookOnClick can observe it before proceeding. The closure's
 * run then calls onClickBody, which holds the real behaviour. The static part describing the
 * intercepted method is built once in the static initializer, before any click can use it.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.core.YsmpAboutActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiniProgramOptionMenuDialog$1 implements android.view.View.OnClickListener {
   /**
    * Shared by every click on every instance; set once by initStaticPart during class
    * initialization.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final MiniProgramOptionMenuDialog dialog;

   static {
      initStaticPart();
   }

   public MiniProgramOptionMenuDialog$1(final MiniProgramOptionMenuDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("MiniProgramOptionMenuDialog.java", MiniProgramOptionMenuDialog$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.MiniProgramOptionMenuDialog$1", "android.view.View", "v", "", "void"), 60);
   }

   // The click is routed through the user action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(final View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // Slot order must match the casts in MiniProgramOptionMenuDialog$1$AjcClosure1.run:
         // listener, view, join point.
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new MiniProgramOptionMenuDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void onClickBody(final MiniProgramOptionMenuDialog$1 listener, final View view, final JoinPoint joinPoint) {
      listener.dialog.dismiss();
      // Dismisses first, then launches the about screen for the activity's current mini app, using
      // the dialog's context.
      listener.dialog.getContext().startActivity(YsmpAboutActivity.newIntent(listener.dialog.getContext(), MiniProgramOptionMenuDialog.getActivity(listener.dialog).getMiniAppInfo()));
      YsmpConfig.getInstance().getDcLogger().onEvent(23077);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
