/*
 * Click listener that opens the friend-adding screen from SelectFriendActivity. onClick wraps
 * itself, the view and a new join point in SelectFriendActivity$12$AjcClosure1 and passes that to
 * YsUserActionInterceptor.hookOnClick, which leads to openAddFriend. openAddFriend records
 * statistics: one event for group creation with an empty friend list, another for group creation
 * otherwise. It then starts FriendAddActivity for a result.
 */
package com.videogo.friend;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$12
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SelectFriendActivity activity;
  
  public SelectFriendActivity$12(SelectFriendActivity paramSelectFriendActivity)
  {
    this.activity = paramSelectFriendActivity;
  }
  
  static
  {
    Factory localFactory = new Factory("SelectFriendActivity.java", SelectFriendActivity$12.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$12", "android.view.View", "v", "", "void"), 852);
  }
  
  // The click is routed through the user-action interceptor, which runs openAddFriend via the closure.
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      YsUserActionInterceptor localInterceptor = YsUserActionInterceptor.aspectOf();
      // Element order here is the order the closure's run casts back: listener, view, join point.
      Object[] arrayOfObject = { this, paramView, localJoinPoint };
      localInterceptor.hookOnClick(new SelectFriendActivity$12$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public static final void openAddFriend(SelectFriendActivity$12 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    // Case trace: group creation with a non-null, empty friend list logs 19684. Group creation
    // with a null or non-empty list falls to the else branch and logs 19683. Outside group
    // creation, neither event is sent.
    if ((SelectFriendActivity.isGroupCreate(paramListener.activity)) && (SelectFriendActivity.getFriendInfos(paramListener.activity) != null) && (SelectFriendActivity.getFriendInfos(paramListener.activity).size() == 0)) {
      HikStat.onEvent(19684);
    }
    else if (SelectFriendActivity.isGroupCreate(paramListener.activity)) {
      HikStat.onEvent(19683);
    }
    // Logged on every path, after any group-creation event.
    HikStat.onEvent(paramListener.activity, HikAction.ACTION_Share_family_add_friends);
    Intent localIntent = new Intent(paramListener.activity, FriendAddActivity.class);
    localIntent.putExtra("com.videogo.EXTRA_FLAG", true);
    // SelectFriendActivity$FriendAdapter$3 starts the same activity with the same extra and
    // request code 1. Results from both entry points therefore reach the activity's result
    // handling in the same way.
    paramListener.activity.startActivityForResult(localIntent, 1);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
