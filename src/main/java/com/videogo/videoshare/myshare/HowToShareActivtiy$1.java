/*
 * Back-button listener for HowToShareActivtiy. onClick builds a join point from the static part
 * and wraps listener, view and join point in a closure. It hands the closure to
 * YsUserActionInterceptor.hookOnClick. The closure's run calls performOnClick, which calls
 * onBackPressed on the activity.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HowToShareActivtiy$1 implements View.OnClickListener {
  public final HowToShareActivtiy activity;

  public HowToShareActivtiy$1(HowToShareActivtiy activity){
    this.activity=activity;
  }

  static {
    // Assigned at class load so staticPart is set before any onClick builds a join point from it.
    HowToShareActivtiy$1.initStaticPart();
  }

  public static  void initStaticPart() {
    Factory factory = new Factory("HowToShareActivtiy.java", HowToShareActivtiy$1.class);
    staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.HowToShareActivtiy$1", "android.view.View", "v", "", "void"), 36);
  }

  public static final void performOnClick(HowToShareActivtiy$1 listener, View v, JoinPoint jp) {
    listener.activity.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
      // The array order (this, v, joinPoint) must match the indices that the closure's run reads.
      ProceedingJoinPoint proceedingJoinPoint = new HowToShareActivtiy$1$AjcClosure1(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648);
      ysUserActionInterceptor.hookOnClick(proceedingJoinPoint);
    } catch (Throwable throwable) {
      // sneakyThrow rethrows the interceptor's throwable unchanged and never returns.
      throw sneakyThrow(throwable);
    }
  }

  // rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static JoinPoint.StaticPart staticPart;

}
