/*
 * Handles the title bar's back button by passing each click to
 * YsUserActionInterceptor.hookOnClick, wrapped in a BackClickClosure. When that closure's run is
 * called, handleBackClick finishes the activity this listener was built with. The static
 * join-point description is built once when the class loads and reused for every click.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareCategoryActivity$BackClickListener
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickPoint = null;
  public final VideoShareCategoryActivity activity;
  
  static
  {
    initJoinPoints();
  }
  
  public VideoShareCategoryActivity$BackClickListener(VideoShareCategoryActivity activity)
  {
    this.activity = activity;
  }
  
  public static void initJoinPoints()
  {
    Factory factory = new Factory("VideoShareCategoryActivity.java", VideoShareCategoryActivity$BackClickListener.class);
    onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareCategoryActivity$3", "android.view.View", "v", "", "void"), 97);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // A new JoinPoint is made for each click, with this listener as both this and target and the
      // view as the only argument.
      JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
      YsUserActionInterceptor.aspectOf().hookOnClick(new VideoShareCategoryActivity$BackClickListener$BackClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  public static final void handleBackClick(VideoShareCategoryActivity$BackClickListener listener, View view, JoinPoint point)
  {
    listener.activity.finish();
  }
  
  /**
   * The cast to T is erased, so any Throwable, checked or not, leaves onClick unchanged while the
   * signature still declares a RuntimeException return for the throw statement.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
