/*
 * Retry listener that cloudLoadFailed installs on the loading overlay through showRetryView when a
 * load fails with a nonzero code before any file has been kept. Each click is wrapped in a closure
 * and passed to the YsUserActionInterceptor around advice; running the closure reaches
 * onRetryRefreshClick. The static part used for the join point is created in the static
 * initializer, so it exists before the first click.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectRecordFragment$7 implements View.OnClickListener {
  public final DetectRecordFragment fragment;

  public DetectRecordFragment$7(DetectRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] args = new Object[]{this, v, joinPoint};
      interceptor.hookOnClick(new DetectRecordFragment$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Shows loading, resets pageIndex to 0 and restarts from the day query, dropping the days still
   * queued so the query does not queue them twice.
   */
  public static final void onRetryRefreshClick(DetectRecordFragment$7 listener, View view, JoinPoint joinPoint) {
    // Showing loading first replaces the retry overlay and also removes its click listener, so the
    // overlay cannot be tapped again while the new request runs.
    listener.fragment.showLoadingView();
    DetectRecordFragment.setPageIndex(listener.fragment, 0);
    listener.fragment.calendarList.clear();
    DetectRecordFragment.presenterOf(listener.fragment).hasVideoDays();
  }

  public static JoinPoint.StaticPart staticPart = null;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DetectRecordFragment.java", DetectRecordFragment$7.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.detect.DetectRecordFragment$7", "android.view.View", "v", "", "void"), 645);
  }

  // Rethrows the advice's throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
