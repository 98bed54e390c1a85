/*
 * Back-button click listener for the share screen, routed through the user-action aspect. The
 * static initializer builds the join-point description once. Each onClick wraps the listener, the
 * view and a fresh join point in an around closure and hands it to the interceptor. The
 * interceptor runs the real body, onClick_aroundBody0, only by proceeding that closure.
 */
package com.videogo.add.addDevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDeviceActivity$1
  implements View.OnClickListener
{
  /**
   * Filled by the static initializer before any instance exists, then shared by every click's join
   * point.
   */
  public static JoinPoint.StaticPart ajc$tjp_0 = null;
  public final ShareDeviceActivity activity;
  
  static
  {
    ajc$preClinit();
  }
  
  public ShareDeviceActivity$1(ShareDeviceActivity activity)
  {
    this.activity = activity;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity$1.class);
    // Describes the intercepted method as onClick taking one View named v and returning void.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.addDevice.ShareDeviceActivity$1", "android.view.View", "v", "", "void"), 78);
  }
  
  /**
   * The actual click body: it reuses the activity's back handling, so the title-bar back button
   * opens the main tab and finishes the screen.
   */
  public static final void onClick_aroundBody0(ShareDeviceActivity$1 listener, View view, JoinPoint joinPoint)
  {
    listener.activity.onBackPressed();
  }
  
  @Override
  public void onClick(View view)
  {
    // The click runs through the user-action aspect as an around closure
    try
    {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      
      YsUserActionInterceptor.aspectOf().hookOnClick(new ShareDeviceActivity$1$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * The unchecked cast to T lets any caught throwable, checked ones included, leave onClick
   * unwrapped; the RuntimeException return type only lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
