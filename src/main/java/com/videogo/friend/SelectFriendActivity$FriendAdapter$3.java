/*
 * Click listener created by FriendAdapter that opens the invite screen. onClick packs itself, the
 * view and a new join point into SelectFriendActivity$FriendAdapter$3$AjcClosure1 and passes that
 * to YsUserActionInterceptor.hookOnClick. The closure then runs openInviteFriends, which logs the
 * invite-friends action and starts FriendAddActivity for a result. It reaches the hosting activity
 * through the adapter's this$0 field.
 */
package com.videogo.friend;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectFriendActivity$FriendAdapter$3
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  /**
   * Adapter that created this listener. Its this$0 is the SelectFriendActivity used both as the
   * Intent context and as the caller of startActivityForResult.
   */
  public final SelectFriendActivity.FriendAdapter adapter;
  
  public SelectFriendActivity$FriendAdapter$3(SelectFriendActivity.FriendAdapter paramFriendAdapter)
  {
    this.adapter = paramFriendAdapter;
  }
  
  static
  {
    Factory localFactory = new Factory("SelectFriendActivity.java", SelectFriendActivity$FriendAdapter$3.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$FriendAdapter$3", "android.view.View", "v", "", "void"), 1380);
  }
  
  // The click is routed through the user-action interceptor, which runs openInviteFriends via the closure.
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      YsUserActionInterceptor localInterceptor = YsUserActionInterceptor.aspectOf();
      // Same order the closure casts back by index: listener, view, join point.
      Object[] arrayOfObject = { this, paramView, localJoinPoint };
      localInterceptor.hookOnClick(new SelectFriendActivity$FriendAdapter$3$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public static final void openInviteFriends(SelectFriendActivity$FriendAdapter$3 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    HikStat.onEvent(paramListener.adapter.this$0, HikAction.ACTION_Share_family_invite_friends);
    Intent localIntent = new Intent(paramListener.adapter.this$0, FriendAddActivity.class);
    localIntent.putExtra("com.videogo.EXTRA_FLAG", true);
    // Called on the activity, so the result goes to SelectFriendActivity. The extra and request
    // code 1 match SelectFriendActivity$12.
    paramListener.adapter.this$0.startActivityForResult(localIntent, 1);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
