/*
 * Handles taps on the fragment's back icon. onClick does not run the body directly: it packs the
 * listener, the view and a join point built from staticPart into a closure and passes it to the
 * YsUserActionInterceptor around advice. The closure's run method is what reaches onBackClick,
 * which asks the host activity to go back. staticPart is built once in the static initializer, so
 * it exists before any click.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectRecordFragment$2 implements View.OnClickListener {
  public final DetectRecordFragment fragment;

  public DetectRecordFragment$2(DetectRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] args = new Object[]{this, v, joinPoint};
      interceptor.hookOnClick(new DetectRecordFragment$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static final void onBackClick(DetectRecordFragment$2 listener, View view, JoinPoint joinPoint) {
    DetectRecordFragment.activityOf(listener.fragment).onBackPressed();
  }

  public static JoinPoint.StaticPart staticPart = null;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DetectRecordFragment.java", DetectRecordFragment$2.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.detect.DetectRecordFragment$2", "android.view.View", "v", "", "void"), 321);
  }

  // Rethrows the advice's throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any throwable, checked or not, leave onClick unchanged, and the
    // method never returns normally.
    throw (T) thrown;
  }
}
