/*
 * Click listener for the popup's confirm text. It is routed through
 * YsUserActionInterceptor.hookOnClick in the same closure pattern as the cancel listener. When the
 * closure runs handleClick, the owner's PopupWindow and current selectedDate go to the registered
 * day-click listener. The popup does not dismiss itself here, so closing it is left to that
 * listener.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudListCalendarPopupWindow$3 implements View.OnClickListener {

  public static JoinPoint.StaticPart onClickStaticPart = null;

  public final CloudListCalendarPopupWindow owner;

  static {
    initJoinPoints();
  }

  public CloudListCalendarPopupWindow$3(CloudListCalendarPopupWindow cloudListCalendarPopupWindow) {
    this.owner = cloudListCalendarPopupWindow;
  }

  public static void initJoinPoints() {
    Factory factory =
        new Factory("CloudListCalendarPopupWindow.java", CloudListCalendarPopupWindow$3.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CloudListCalendarPopupWindow$3",
            "android.view.View", "v", "",
            "void"), 242);
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // The order must match the casts in $3$AjcClosure1.run.
      Object[] closureArgs = {this, view, joinPoint};
      interceptor.hookOnClick(
          new CloudListCalendarPopupWindow$3$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Rethrows checked and unchecked throwables unchanged.
      throw sneakyThrow(thrown);
    }
  }

  public static final void handleClick(CloudListCalendarPopupWindow$3 listener,
      View view, JoinPoint joinPoint) {
    // Does nothing without a listener or a date. selectedDate starts as the constructor's argument
    // and changes on each day tap, so confirming without tapping reports the initial date.
    if (CloudListCalendarPopupWindow.listenerOf(listener.owner) != null
        && CloudListCalendarPopupWindow.selectedDateOf(listener.owner) != null) {
      CloudListCalendarPopupWindow.listenerOf(listener.owner)
          .onCalendarSelectDayClickListener(CloudListCalendarPopupWindow.popupWindowOf(listener.owner),
              CloudListCalendarPopupWindow.selectedDateOf(listener.owner));
    }
  }

  // Rethrows a checked Throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
