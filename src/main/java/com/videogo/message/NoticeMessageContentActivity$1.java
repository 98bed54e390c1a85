/*
 * Back-button click listener for the notice message screen, whose clicks go through the
 * user-action interceptor before they take effect. onClick builds a join point from the static
 * part set up at class load, packs it into a closure and hands that to hookOnClick. The closure
 * then reaches proceedOnClick, which sends the activity back.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeMessageContentActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final NoticeMessageContentActivity activity;

  static
  {
    // This must run before any click so that onClickStaticPart is not null when makeJP reads it.
    ajc$preClinit();
  }

  public NoticeMessageContentActivity$1(NoticeMessageContentActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory factory = new Factory("NoticeMessageContentActivity.java", NoticeMessageContentActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NoticeMessageContentActivity$1", "android.view.View", "v", "", "void"), 63);
  }

  // 切面放行后执行的点击逻辑：返回上一页
  public static final void proceedOnClick(NoticeMessageContentActivity$1 listener, View view, JoinPoint joinPoint)
  {
    listener.activity.onBackPressed();
  }

  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // The order listener, view, join point must match the indexes the closure's run reads back.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = view;
      args[2] = joinPoint;
      interceptor.hookOnClick(new NoticeMessageContentActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }

  /**
   * Throws any Throwable, checked ones included, unwrapped by letting T be inferred as unchecked;
   * it never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
