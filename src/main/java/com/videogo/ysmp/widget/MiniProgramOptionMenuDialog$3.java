/*
 * Handles a tap on the Remove row, which the dialog shows only when the current mini app's common
 * flag is 1. onClick passes the call through YsUserActionInterceptor as an AspectJ join point and
 * closure. onClickBody then dismisses the dialog, shows a loading indicator and fires
 * EntryApi.removeMiniProgram, whose result arrives later in MiniProgramOptionMenuDialog$3$1. The
 * event is logged right after the request is sent, not after it completes.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.http.api.EntryApi;
import com.videogo.ysmp.data.model.MiniAppInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiniProgramOptionMenuDialog$3 implements android.view.View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final MiniProgramOptionMenuDialog dialog;
   /**
    * Mini app captured when the dialog's content was built; its appId and userAppId identify what
    * to remove.
    */
   public final MiniAppInfo info;

   static {
      initStaticPart();
   }

   public MiniProgramOptionMenuDialog$3(final MiniProgramOptionMenuDialog dialog, final MiniAppInfo info) {
      this.dialog = dialog;
      this.info = info;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("MiniProgramOptionMenuDialog.java", MiniProgramOptionMenuDialog$3.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.MiniProgramOptionMenuDialog$3", "android.view.View", "v", "", "void"), 82);
   }

   // The click is routed through the user action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(final View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // Slot order must match the closure's casts.
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new MiniProgramOptionMenuDialog$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void onClickBody(final MiniProgramOptionMenuDialog$3 listener, final View view, final JoinPoint joinPoint) {
      listener.dialog.dismiss();
      // Shown on the dialog's context before the request; MiniProgramOptionMenuDialog$3$1
      // dismisses it on success or failure.
      EzLoading.show(listener.dialog.getContext());
      EntryApi.removeMiniProgram(0, listener.info.appId, listener.info.userAppId, new MiniProgramOptionMenuDialog$3$1(listener, view));
      YsmpConfig.getInstance().getDcLogger().onEvent(23075);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
