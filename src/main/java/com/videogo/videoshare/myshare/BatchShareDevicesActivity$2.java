/*
 * Click listener for the share button of BatchShareDevicesActivity, routed through the user-action
 * interceptor like the back button's listener. onClick builds a join point from the static part
 * and wraps listener, view and join point in a closure. It passes the closure to hookOnClick. The
 * closure's run calls performOnClick, which opens the friend list through XRouter's
 * FriendNavigator and sets result code 122 on the activity.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BatchShareDevicesActivity$2 implements View.OnClickListener {
  public final BatchShareDevicesActivity activity;

  public BatchShareDevicesActivity$2(BatchShareDevicesActivity activity){
    this.activity=activity;
  }

  static {
    BatchShareDevicesActivity$2.initStaticPart();
  }

  public static  void initStaticPart() {
    Factory factory = new Factory("BatchShareDevicesActivity.java", BatchShareDevicesActivity$2.class);
    staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.BatchShareDevicesActivity$2", "android.view.View", "v", "", "void"), 34);
  }

  public static final void performOnClick(BatchShareDevicesActivity$2 listener, View v, JoinPoint jp) {
    XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity(true);
    // The activity is not finished here. Android delivers this result to the caller only when the
    // activity later finishes.
    listener.activity.setResult(122);
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
      // The array order (this, v, joinPoint) must match the indices that the closure's run reads.
      ProceedingJoinPoint proceedingJoinPoint = new BatchShareDevicesActivity$2$AjcClosure1(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648);
      ysUserActionInterceptor.hookOnClick(proceedingJoinPoint);
    } catch (Throwable throwable) {
      // sneakyThrow throws the original throwable itself, so checked exceptions from the
      // interceptor pass through without being wrapped.
      throw sneakyThrow(throwable);
    }
  }

  // rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static JoinPoint.StaticPart staticPart;

}
