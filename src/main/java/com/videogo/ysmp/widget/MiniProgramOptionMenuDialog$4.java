/*
 * Handles a tap on the Add row, shown when the options list lacks "common" and the mini app's
 * common flag is not 1 or its info is null. onClick routes the call through
 * YsUserActionInterceptor via an AspectJ join point and closure, and the closure's run reaches
 * onClickBody. That body dismisses the dialog, shows a loading indicator, starts
 * EntryApi.addMiniProgram with the captured app's appId and logs an event without waiting.
 * MiniProgramOptionMenuDialog$4$1 later clears the indicator and refreshes the data on success.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.http.api.EntryApi;
import com.videogo.ysmp.data.model.MiniAppInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiniProgramOptionMenuDialog$4 implements android.view.View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final MiniProgramOptionMenuDialog dialog;
   /**
    * Captured in onCreate from the activity; only its appId is sent with the add request.
    */
   public final MiniAppInfo info;

   static {
      initStaticPart();
   }

   public MiniProgramOptionMenuDialog$4(final MiniProgramOptionMenuDialog dialog, final MiniAppInfo info) {
      this.dialog = dialog;
      this.info = info;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("MiniProgramOptionMenuDialog.java", MiniProgramOptionMenuDialog$4.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.MiniProgramOptionMenuDialog$4", "android.view.View", "v", "", "void"), 106);
   }

   // The click is routed through the user action interceptor, which proceeds into onClickBody.
   @Override
   public void onClick(final View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] state = {this, view, joinPoint};
         interceptor.hookOnClick(new MiniProgramOptionMenuDialog$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void onClickBody(final MiniProgramOptionMenuDialog$4 listener, final View view, final JoinPoint joinPoint) {
      listener.dialog.dismiss();
      EzLoading.show(listener.dialog.getContext());
      // The request is asynchronous; the callback keeps the view for its context.
      EntryApi.addMiniProgram(1, listener.info.appId, new MiniProgramOptionMenuDialog$4$1(listener, view));
      YsmpConfig.getInstance().getDcLogger().onEvent(23074);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
