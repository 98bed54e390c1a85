/*
 * Handles clicks on the title bar's add button. onClick passes the click to the user action
 * interceptor as a closure. doOnClick records an add-members statistics event, gets the friend
 * module service through the router, and opens the friend selection screen. It passes the
 * activity's device id, its channel number and its current friend and group share lists. The
 * trailing 1 equals the only request code that ShareMemberActivity.onActivityResult handles, and
 * that method is where the chosen lists replace the activity's own.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.service.FriendModuleService;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareMemberActivity$2
  implements View.OnClickListener
{
  /**
   * Static description of onClick, built once in the static initializer and reused for every
   * click.
   */
  public static JoinPoint.StaticPart clickStaticPart;
  public final ShareMemberActivity activity;

  static
  {
    ajc$preClinit();
  }
  
  /**
   * Keeps the owning activity so the static doOnClick can reach its fields through the listener
   * passed in the closure state.
   */
  public ShareMemberActivity$2(ShareMemberActivity activity)
  {
    this.activity = activity;
  }
  
  public static void ajc$preClinit()
  {
    Factory localFactory = new Factory("ShareMemberActivity.java", ShareMemberActivity$2.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.ShareMemberActivity$2", "android.view.View", "view", "", "void"), 258);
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
      interceptor.hookOnClick(new ShareMemberActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }

  // 添加成员
  public static final void doOnClick(ShareMemberActivity$2 listener, View view, JoinPoint joinPoint)
  {
    HikStat.onEvent(listener.activity, HikAction.ACTION_Share_chat_set_members_add);
    FriendModuleService friendModuleService = XRouter.getRouter().create(FriendNavigator.class)
        .getFriendModuleService();
    ShareMemberActivity activity = listener.activity;
    // Passes the activity's own list references as read through its static accessors; a null list
    // from a missing intent extra would reach the service as null.
    friendModuleService.toSelectFriendActivity(activity, ShareMemberActivity.getDeviceId(activity),
        ShareMemberActivity.getChannelNo(listener.activity), ShareMemberActivity.getFriendShareInfos(listener.activity),
        ShareMemberActivity.getGroupShareInfos(listener.activity), false, true, 1);
  }

  /**
   * Rethrows any Throwable unchanged and never returns; the RuntimeException return type only
   * allows the throw rethrow(...) form.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
