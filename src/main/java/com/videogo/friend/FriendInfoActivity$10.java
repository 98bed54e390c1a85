/*
 * Click listener for the retry view that obtainFriendShareInfosFail shows when the shared-camera
 * list fails to load and nothing is listed yet. The static initializer builds the join point
 * description once, before any click. Each click wraps the listener, the view and a fresh
 * JoinPoint in a RetryLoadClosure and hands it to YsUserActionInterceptor.hookOnClick. The reload
 * in retryLoadShareInfos is reached only through that closure's run. Any Throwable from this path
 * is rethrown unchanged through sneakyThrow.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoActivity$10 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart;
  
  public final FriendInfoActivity activity;

  static {
    initStaticParts();
  }
  
  public FriendInfoActivity$10(FriendInfoActivity activity) {
    this.activity = activity;
  }
  
  public static void initStaticParts() {
    Factory factory = new Factory("FriendInfoActivity.java", FriendInfoActivity$10.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendInfoActivity$10", "android.view.View", "v", "", "void"), 750);
  }
  
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
      FriendInfoActivity$10$RetryLoadClosure aroundClosure = new FriendInfoActivity$10$RetryLoadClosure(new Object[] { this, view, joinPoint });
      ysUserActionInterceptor.hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public static final void retryLoadShareInfos(FriendInfoActivity$10 listener, View view, JoinPoint joinPoint) {
    // Shows the same 200 by 89 dp loading view that initData uses, then repeats the request with
    // the activity's current offset and page size, read through its static accessors.
    listener.activity.showLoadingView(CommonUtils.dip2px(listener.activity, 200.0F), CommonUtils.dip2px(listener.activity, 89.0F));
    listener.activity.getPresenter().obtainFriendShareInfos(FriendInfoActivity.getFriendInfo(listener.activity).getFriendId(), FriendInfoActivity.getShareOffset(listener.activity), FriendInfoActivity.getPageSize(listener.activity));
  }

  // Rethrows any Throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
