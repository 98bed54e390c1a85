/*
 * Reload listener that cloudLoadFailed places on the failure text area when the load fails with
 * error code 0. Each click is wrapped in a closure and passed to the YsUserActionInterceptor
 * around advice; running the closure calls onReloadClick. That shows the loading overlay and asks
 * the presenter for the video days again, which restarts the day-by-day load chain. Unlike the
 * retry listener, it leaves pageIndex and any queued days as they are.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectRecordFragment$6 implements View.OnClickListener {
  public final DetectRecordFragment fragment;

  public DetectRecordFragment$6(DetectRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] args = new Object[]{this, v, joinPoint};
      interceptor.hookOnClick(new DetectRecordFragment$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static final void onReloadClick(DetectRecordFragment$6 listener, View view, JoinPoint joinPoint) {
    listener.fragment.showLoadingView();
    DetectRecordFragment.presenterOf(listener.fragment).hasVideoDays();
  }

  public static JoinPoint.StaticPart staticPart = null;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DetectRecordFragment.java", DetectRecordFragment$6.class);
    // Runs in the static initializer, so staticPart is set before the first onClick passes it to
    // Factory.makeJP.
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.detect.DetectRecordFragment$6", "android.view.View", "v", "", "void"), 623);
  }

  // Rethrows the advice's throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
