/*
 * Back-button click listener for SelectFriendActivity. onClick builds a join point from the static
 * part made in the static block. It packs the listener, the view and that join point into
 * SelectFriendActivity$1$AjcClosure1 and hands it to YsUserActionInterceptor.hookOnClick. Through
 * the closure, the interceptor reaches onBackClicked, which calls the activity's onBackPressed.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SelectFriendActivity activity;
  
  public SelectFriendActivity$1(SelectFriendActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Builds the static join-point description of onClick once, when the class loads, so each click
   * only needs makeJP with its own arguments.
   */
  static
  {
    Factory factory = new Factory("SelectFriendActivity.java", SelectFriendActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$1", "android.view.View", "v", "", "void"), 418);
  }
  
  // The click is routed through the user-action interceptor, which runs onBackClicked via the closure.
  public void onClick(View v)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // The order must match the casts in the closure's run: index 0 is this listener, 1 the view,
      // 2 the join point.
      Object[] state = { this, v, joinPoint };
      interceptor.hookOnClick(new SelectFriendActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      // Passes on any throwable from the interceptor or the closure unchanged, including checked
      // ones, which onClick cannot declare.
      throw rethrow(thrown);
    }
  }
  
  public static final void onBackClicked(SelectFriendActivity$1 listener, View v, JoinPoint joinPoint)
  {
    listener.activity.onBackPressed();
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
    throws T
  {
    throw (T)throwable;
  }
}
