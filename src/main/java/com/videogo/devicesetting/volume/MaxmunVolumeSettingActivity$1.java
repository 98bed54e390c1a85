/*
 * Click listener for the title bar's back button. Each click is wrapped as an AspectJ join point
 * and handed to YsUserActionInterceptor.hookOnClick inside a closure. If the interceptor proceeds,
 * the closure calls performClick, which only calls the activity's onBackPressed. The static part
 * describing onClick is built once in the static initializer, so it is in place before any click
 * is handled.
 */
package com.videogo.devicesetting.volume;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MaxmunVolumeSettingActivity$1
  implements View.OnClickListener
{

  public static JoinPoint.StaticPart onClickStaticPart = null;
  
  public final MaxmunVolumeSettingActivity activity;
  
  static
  {
    ajc$preClinit();
  }
  
  public MaxmunVolumeSettingActivity$1(MaxmunVolumeSettingActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory factory = new Factory("MaxmunVolumeSettingActivity.java", MaxmunVolumeSettingActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.volume.MaxmunVolumeSettingActivity$1",
                    "android.view.View", "v", "", "void"), 89);
  }
  
  public static final void performClick(MaxmunVolumeSettingActivity$1 listener, View view, JoinPoint point)
  {
    listener.activity.onBackPressed();
  }
  
  /** 点击经由用户行为拦截器执行 */
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // Order must match the casts in MaxmunVolumeSettingActivity$1$AjcClosure1.run: listener,
      // view, join point.
      Object[] state = new Object[3];
      state[0] = this;
      state[1] = view;
      state[2] = point;
      interceptor.hookOnClick(new MaxmunVolumeSettingActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }

  /**
   * Throws any throwable unchanged without declaring it. T is inferred as an unchecked type at the
   * call site, and the RuntimeException return type only lets onClick write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
