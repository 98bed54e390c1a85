/*
 * Back button listener for the schedule screen, whose clicks pass through YsUserActionInterceptor
 * before running. onClick builds a join point from the static part prepared once in the class
 * initializer and wraps the real body in a closure. hookOnClick then decides when to run that
 * closure. The body, onBackClicked, calls the activity's onBackPressed.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WarningToneScheduleActivity$1 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickPoint = null;
  public final WarningToneScheduleActivity activity;

  public WarningToneScheduleActivity$1(final WarningToneScheduleActivity activity) {
    this.activity = activity;
  }

  static {
    WarningToneScheduleActivity$1.initJoinPoints();
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
      YsUserActionInterceptor.aspectOf().hookOnClick(new WarningToneScheduleActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    } catch(Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static final void onBackClicked(final WarningToneScheduleActivity$1 object, View view, final JoinPoint joinPoint) {
    object.activity.onBackPressed();
  }

  /**
   * Throws any Throwable, checked or not, without wrapping it; the RuntimeException return type
   * lets callers write throw rethrow(...).
   */
  private static  <E extends Throwable> RuntimeException rethrow(Throwable e) throws E{
    throw (E) e;
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("WarningToneScheduleActivity.java", WarningToneScheduleActivity$1.class);
    onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.warningtone.WarningToneScheduleActivity$1", "android.view.View", "v", "", "void"), 89);
  }
}
