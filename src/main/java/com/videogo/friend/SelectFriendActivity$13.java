/*
 * Click listener in SelectFriendActivity whose body, dismissGroupPrompt, logs an app action event
 * and calls callSetSearchMode with false. onClick wraps itself, the clicked view and a new join
 * point in SelectFriendActivity$13$AjcClosure1. It hands that to
 * YsUserActionInterceptor.hookOnClick, which runs dismissGroupPrompt through the closure.
 */
package com.videogo.friend;

import android.view.View;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$13
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SelectFriendActivity activity;
  
  public SelectFriendActivity$13(SelectFriendActivity paramSelectFriendActivity)
  {
    this.activity = paramSelectFriendActivity;
  }
  
  static
  {
    Factory localFactory = new Factory("SelectFriendActivity.java", SelectFriendActivity$13.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$13", "android.view.View", "v", "", "void"), 866);
  }
  
  // The click is routed through the user-action interceptor, which runs dismissGroupPrompt via the closure.
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      YsUserActionInterceptor localInterceptor = YsUserActionInterceptor.aspectOf();
      // Must stay in listener, view, join point order, because the closure casts the entries by
      // index.
      Object[] arrayOfObject = { this, paramView, localJoinPoint };
      localInterceptor.hookOnClick(new SelectFriendActivity$13$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public static final void dismissGroupPrompt(SelectFriendActivity$13 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    // The action event is logged before the mode change, so it is recorded even if
    // callSetSearchMode throws.
    OblatixLog.log(new AppActionEvent(21088));
    SelectFriendActivity.callSetSearchMode(paramListener.activity, false);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
