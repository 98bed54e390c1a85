/*
 * Handles a tap on the dialog's Reload row. onClick wraps the call in an AspectJ join point and
 * around-closure handed to YsUserActionInterceptor.hookOnClick; when the interceptor proceeds, the
 * closure runs onClickBody. Unlike the other rows' handlers, this body logs its event before
 * acting and does not dismiss the dialog itself.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiniProgramOptionMenuDialog$2 implements android.view.View.OnClickListener {
   /**
    * Built once by initStaticPart in the static initializer; onClick reads it for every join
    * point.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final MiniProgramOptionMenuDialog dialog;

   static {
      initStaticPart();
   }

   public MiniProgramOptionMenuDialog$2(final MiniProgramOptionMenuDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("MiniProgramOptionMenuDialog.java", MiniProgramOptionMenuDialog$2.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.MiniProgramOptionMenuDialog$2", "android.view.View", "v", "", "void"), 70);
   }

   // The click is routed through the user action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(final View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // Order must match the casts in the closure's run.
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new MiniProgramOptionMenuDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void onClickBody(final MiniProgramOptionMenuDialog$2 listener, final View view, final JoinPoint joinPoint) {
      YsmpConfig.getInstance().getDcLogger().onEvent(23076);
      // Calls restart on the YsmpReactActivity the dialog was built with; the dialog is not
      // dismissed here.
      MiniProgramOptionMenuDialog.getActivity(listener.dialog).restart();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
