/*
 * Handles clicks on the title bar's back button. onClick builds a join point from clickStaticPart,
 * packs the listener, the view and that join point into a closure, and passes the closure to the
 * user action interceptor. The real body lives in doOnClick, which calls the activity's
 * onBackPressed so that the current member lists are returned as the result.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareMemberActivity$1
  implements View.OnClickListener
{
  /**
   * Static description of onClick, shared by every join point this listener creates.
   */
  public static JoinPoint.StaticPart clickStaticPart;
  public final ShareMemberActivity activity;

  /**
   * clickStaticPart must be set before the first click, so it is built once when the class loads.
   */
  static
  {
    ajc$preClinit();
  }
  
  public ShareMemberActivity$1(ShareMemberActivity activity)
  {
    this.activity = activity;
  }
  
  public static void ajc$preClinit()
  {
    Factory localFactory = new Factory("ShareMemberActivity.java", ShareMemberActivity$1.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.ShareMemberActivity$1", "android.view.View", "v", "", "void"), 252);
  }
  
  // The click is handed to the user action interceptor, which runs doOnClick through the closure
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = {this, view, point};
      interceptor.hookOnClick(new ShareMemberActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // Lets any Throwable from the interceptor, checked or not, leave onClick unchanged instead
      // of being wrapped.
      throw rethrow(throwable);
    }
  }

  public static final void doOnClick(ShareMemberActivity$1 listener, View view, JoinPoint joinPoint)
  {
    listener.activity.onBackPressed();
  }

  /**
   * Because T is erased, the cast has no runtime effect and the original Throwable is thrown as
   * is. The method never returns; its RuntimeException return type only lets callers write throw
   * rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
