/*
 * Listener for the title bar's more button, which initData adds only on the accepted-friend path.
 * Each click builds a JoinPoint from the static part made once in the static initializer. It then
 * passes an OpenMenuClosure holding the listener, the view and the join point to
 * YsUserActionInterceptor.hookOnClick. The closure's run calls openOperateMenu, which opens the
 * remark and delete menu through the static FriendInfoActivity.showOperateMenu.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoActivity$5 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart;
  
  public final FriendInfoActivity activity;

  static {
    initStaticParts();
  }
  
  public FriendInfoActivity$5(FriendInfoActivity activity) {
    this.activity = activity;
  }
  
  public static void initStaticParts() {
    Factory factory = new Factory("FriendInfoActivity.java", FriendInfoActivity$5.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendInfoActivity$5", "android.view.View", "v", "", "void"), 324);
  }
  
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
      // The state array order (listener, view, join point) must match the casts in
      // OpenMenuClosure.run.
      FriendInfoActivity$5$OpenMenuClosure aroundClosure = new FriendInfoActivity$5$OpenMenuClosure(new Object[] { this, view, joinPoint });
      ysUserActionInterceptor.hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public static final void openOperateMenu(FriendInfoActivity$5 listener, View view, JoinPoint joinPoint) {
    FriendInfoActivity.showOperateMenu(listener.activity);
  }

  // Rethrows any Throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
