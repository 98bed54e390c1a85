/*
 * Title-bar back-button listener whose click goes through YsUserActionInterceptor.hookOnClick. The
 * static block builds the onClick join-point descriptor once. onClick wraps this listener, the
 * view and a fresh join point in a WifiMarketingActivity$1$AjcClosure1. When that closure runs, it
 * calls handleBack, which calls the activity's onBackPressed.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮点击
 */
public class WifiMarketingActivity$1
  implements View.OnClickListener
{
  /**
   * Shared by every instance and set by initJoinPointParts from the static initializer, so it is
   * ready before any click.
   */
  public static JoinPoint.StaticPart onClickJoinPoint = null;
  public final WifiMarketingActivity activity;

  static
  {
    initJoinPointParts();
  }

  public WifiMarketingActivity$1(WifiMarketingActivity activity)
  {
    this.activity = activity;
  }

  public static void initJoinPointParts()
  {
    Factory factory = new Factory("WifiMarketingActivity.java", WifiMarketingActivity$1.class);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiMarketingActivity$1",
        "android.view.View", "v", "", "void"), 226);
  }

  @Override
  public void onClick(View view)
  {
    // 交由拦截器执行，实际逻辑见 handleBack
    try
    {
      JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // This order must match the casts in WifiMarketingActivity$1$AjcClosure1.run: listener at 0,
      // view at 1, join point at 2.
      Object[] state = {this, view, point};
      interceptor.hookOnClick(new WifiMarketingActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      // Rethrows whatever the interceptor threw, checked or not, without wrapping, since onClick
      // cannot declare checked exceptions.
      throw sneakyThrow(thrown);
    }
  }
  
  public static final void handleBack(WifiMarketingActivity$1 listener, View view, JoinPoint point)
  {
    listener.activity.onBackPressed();
  }

  /**
   * The cast to the inferred T lets a checked Throwable escape without a throws clause. The method
   * never returns normally, and its return type exists only so callers can write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
