/*
 * Click listener for the router-introduce screen's config button; each click passes through the
 * user-action interceptor before the serial-number search screen opens. onClick builds a join
 * point and a closure holding this listener, the view and that point, then hands the closure to
 * hookOnClick. The interceptor runs startSearchActivity through the closure. The static part
 * describing onClick is built once, when the class loads.
 */
package com.videogo.add;

import android.content.Intent;
import android.view.View;

import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterIntroduceActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final RouterIntroduceActivity activity;
  
  static
  {
    ajc$preClinit();
  }
  
  public RouterIntroduceActivity$1(RouterIntroduceActivity activity)
  {
    this.activity = activity;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory;
    onClickStaticPart = (factory = new Factory("RouterIntroduceActivity.java", RouterIntroduceActivity$1.class))
      .makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.videogo.add.RouterIntroduceActivity$1", "android.view.View",
      "v", "", "void"), 63);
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
      interceptor.hookOnClick(new RouterIntroduceActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow$(throwable);
    }
  }
  
  //跳转到待配网界面
  public static final void startSearchActivity(RouterIntroduceActivity$1 listener, View view, JoinPoint point)
  {
    Intent intent = new Intent(listener.activity, SeriesNumSearchActivity.class);
    // Forwards every extra this activity was started with, then marks the launch as coming from
    // this screen.
    intent.putExtras(listener.activity.getIntent().getExtras());
    intent.putExtra(RouterIntroduceActivity.IS_FROM_ROUTER_INTRODUCE, true);
    listener.activity.startActivity(intent);
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
