/*
 * Click listener that sends each click through YsUserActionInterceptor.hookOnClick as a
 * ClickClosure. When the closure runs, handleClick marks the clicked view's check image and
 * finishes the bound activity. The join-point description is made once in the static initializer
 * and shared by all instances.
 */
package com.videogo.square.share;

import android.view.View;
import android.widget.ImageView;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareCategoryActivity$CheckClickListener
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickPoint = null;
  public final VideoShareCategoryActivity activity;
  
  static
  {
    initJoinPoints();
  }
  
  public VideoShareCategoryActivity$CheckClickListener(VideoShareCategoryActivity activity)
  {
    this.activity = activity;
  }
  
  public static void initJoinPoints()
  {
    Factory factory = new Factory("VideoShareCategoryActivity.java", VideoShareCategoryActivity$CheckClickListener.class);
    onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareCategoryActivity$1", "android.view.View", "v", "", "void"), 56);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      // Each click gets its own JoinPoint with this listener as this and target and the view as
      // the single argument.
      JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
      YsUserActionInterceptor.aspectOf().hookOnClick(new VideoShareCategoryActivity$CheckClickListener$ClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * The clicked view must contain a child with id R.id.check, since its lookup result is used
   * without a null test before the activity is finished.
   */
  public static final void handleClick(VideoShareCategoryActivity$CheckClickListener listener, View view, JoinPoint point)
  {
    ((ImageView)view.findViewById(R.id.check)).setVisibility(View.VISIBLE);
    listener.activity.finish();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Erased generic cast: the Throwable propagates exactly as caught, checked exceptions
    // included, without a throws clause on onClick.
    throw (T) thrown;
  }
}
