/*
 * Back-button listener for the router-introduce title bar. Each click is wrapped as a join point
 * and a closure and handed to the user-action interceptor, which runs backClick through the
 * closure. The static join-point description is built once in the class initializer, before any
 * click.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterIntroduceActivity$2
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final RouterIntroduceActivity activity;
  
  static
  {
    ajc$preClinit();
  }
  
  public RouterIntroduceActivity$2(RouterIntroduceActivity activity)
  {
    this.activity = activity;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory;
    onClickStaticPart = (factory = new Factory("RouterIntroduceActivity.java", RouterIntroduceActivity$2.class))
      .makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.videogo.add.RouterIntroduceActivity$2", "android.view.View",
      "v", "", "void"), 81);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // This packing order must match the casts in the closure's run method.
      Object[] os = {this, view, point};
      interceptor.hookOnClick(new RouterIntroduceActivity$2$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow$(throwable);
    }
  }
  
  /**
   * Delegates to the activity's onBackPressed, so the title-bar back button also posts the event
   * that override sends.
   */
  public static final void backClick(RouterIntroduceActivity$2 listener, View view, JoinPoint point)
  {
    listener.activity.onBackPressed();
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
