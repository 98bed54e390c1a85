/*
 * Handles the retry button by passing each click to YsUserActionInterceptor.hookOnClick inside a
 * RetryClickClosure. When that closure runs, handleRetryClick swaps the retry layout for the
 * loading layout and starts a new load through the activity's static accessors. The join-point
 * description is created once at class load.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareCategoryActivity$RetryClickListener
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickPoint = null;
  public final VideoShareCategoryActivity activity;
  
  static
  {
    initJoinPoints();
  }
  
  public VideoShareCategoryActivity$RetryClickListener(VideoShareCategoryActivity activity)
  {
    this.activity = activity;
  }
  
  public static void initJoinPoints()
  {
    Factory factory = new Factory("VideoShareCategoryActivity.java", VideoShareCategoryActivity$RetryClickListener.class);
    onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareCategoryActivity$2", "android.view.View", "v", "", "void"), 84);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // A new JoinPoint is made per click, with this listener as this and target and the clicked
      // view as the argument.
      JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
      YsUserActionInterceptor.aspectOf().hookOnClick(new VideoShareCategoryActivity$RetryClickListener$RetryClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * The loading layout is shown before the request starts, and GetCategoryTask.onPostExecute hides
   * it again when any result or error arrives.
   */
  public static final void handleRetryClick(VideoShareCategoryActivity$RetryClickListener listener, View view, JoinPoint point)
  {
    VideoShareCategoryActivity.getRetryLayout(listener.activity).setVisibility(View.GONE);
    VideoShareCategoryActivity.getLoadingLayout(listener.activity).setVisibility(View.VISIBLE);
    // page is not reset here, so a retry after a failed page 2 asks for page 2 again.
    VideoShareCategoryActivity.triggerInitData(listener.activity);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Erased cast lets the caught Throwable, checked or not, propagate unchanged.
    throw (T) thrown;
  }
}
