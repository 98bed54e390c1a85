/*
 * Click listener for the popup's cancel text. Its onClick builds an AspectJ join point for this
 * call, packs the listener, the view and the join point into an AjcClosure1, and passes the
 * closure to YsUserActionInterceptor.hookOnClick. The cancel behaviour, which records a stat event
 * and dismisses the owner's PopupWindow, lives in handleClick and takes effect only when that
 * closure runs. The join-point description is built once, in the class initializer, and every
 * instance shares it.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudListCalendarPopupWindow$2 implements View.OnClickListener {

  public static JoinPoint.StaticPart onClickStaticPart = null;

  /**
   * Outer popup; handleClick reads its activity and PopupWindow through the static accessors.
   */
  public final CloudListCalendarPopupWindow owner;

  static {
    initJoinPoints();
  }

  public CloudListCalendarPopupWindow$2(CloudListCalendarPopupWindow cloudListCalendarPopupWindow) {
    this.owner = cloudListCalendarPopupWindow;
  }

  public static void initJoinPoints() {
    Factory factory =
        new Factory("CloudListCalendarPopupWindow.java", CloudListCalendarPopupWindow$2.class);
    // Describes onClick's signature so that each join point made in onClick carries it.
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CloudListCalendarPopupWindow$2",
            "android.view.View", "v", "",
            "void"), 224);
  }

  @Override
  public void onClick(View view) {
    try {
      // This listener is both the this and the target of the join point, and the clicked view is
      // its only argument.
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // The order must match the casts in $2$AjcClosure1.run: listener, view, join point.
      Object[] closureArgs = {this, view, joinPoint};
      interceptor.hookOnClick(
          new CloudListCalendarPopupWindow$2$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Rethrows whatever the interceptor throws, checked ones included, unchanged, since onClick
      // cannot declare them.
      throw sneakyThrow(thrown);
    }
  }

  public static final void handleClick(CloudListCalendarPopupWindow$2 listener,
      View view, JoinPoint joinPoint) {
    HikStat.onEvent(CloudListCalendarPopupWindow.activityOf(listener.owner), HikAction.ACTION_PBACK_time_choose_quit);
    // Dismissing also fires the window's OnDismissListener, if the constructor got far enough to
    // register one.
    CloudListCalendarPopupWindow.popupWindowOf(listener.owner).dismiss();
  }

  // Rethrows a checked Throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
