/*
 * Back-button listener that findViews adds to the title bar. Each click builds a JoinPoint from
 * the static part, which the static initializer makes once. It then gives
 * YsUserActionInterceptor.hookOnClick a CloseClosure holding the listener, the view and the join
 * point. The closure's run calls closeActivity, which finishes the owning activity. Throwables
 * from the hook are rethrown unchanged.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoActivity$4 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart;
  
  public final FriendInfoActivity activity;

  static {
    initStaticParts();
  }
  
  public FriendInfoActivity$4(FriendInfoActivity activity) {
    this.activity = activity;
  }
  
  public static void initStaticParts() {
    Factory factory = new Factory("FriendInfoActivity.java", FriendInfoActivity$4.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendInfoActivity$4", "android.view.View", "v", "", "void"), 226);
  }
  
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
      // The state array order (listener, view, join point) must match the casts in
      // CloseClosure.run.
      FriendInfoActivity$4$CloseClosure aroundClosure = new FriendInfoActivity$4$CloseClosure(new Object[] { this, view, joinPoint });
      ysUserActionInterceptor.hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public static final void closeActivity(FriendInfoActivity$4 listener, View view, JoinPoint joinPoint) {
    listener.activity.finish();
  }

  // Rethrows any Throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
