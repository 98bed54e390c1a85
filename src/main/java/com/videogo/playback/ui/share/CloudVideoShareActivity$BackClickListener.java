/*
 * Title-bar back-button listener whose clicks go through YsUserActionInterceptor. onClick builds a
 * join point from the static descriptor, packs the listener, view and join point into a closure
 * and hands it to hookOnClick. When that closure runs, onBackClickAspect calls the activity's
 * onBackPressed.
 */
package com.videogo.playback.ui.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudVideoShareActivity$BackClickListener
        implements View.OnClickListener
{
	  public static JoinPoint.StaticPart onClickJoinPoint;
	  public final CloudVideoShareActivity activity;

  static
  {
    // Runs once at class load, so onClickJoinPoint is set before any onClick passes it to makeJP.
    initJoinPoints();
  }

  public CloudVideoShareActivity$BackClickListener(CloudVideoShareActivity activity)
  {
    this.activity = activity;
  }

  public static void initJoinPoints()
  {
    Factory localFactory = new Factory("CloudVideoShareActivity.java", CloudVideoShareActivity$BackClickListener.class);
    onClickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.share.CloudVideoShareActivity$4", "android.view.View", "view", "", "void"), 400);
  }

  // 标题栏返回
  public static final void onBackClickAspect(CloudVideoShareActivity$BackClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onBackPressed();
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = { this, view, joinPoint };
      interceptor.hookOnClick(new CloudVideoShareActivity$BackClickListener$OnClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The cast to the type parameter lets a checked Throwable leave without a throws clause. The
   * RuntimeException return type lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
