/*
 * Publish button listener for the title bar, routed through the user action interceptor the same
 * way as the back button. The real body, performOnClick, sends logged-out users to login. For
 * logged-in users it shows the activity's publish dialog, creating it on the first click and
 * storing it through the activity's static accessors.
 */
package com.videogo.square.mine;

import android.view.View;

import com.videogo.square.SquarePublishDialog;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMineActivity$2 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SquareMineActivity activity;

  static {
    initStaticPart();
  }

  public SquareMineActivity$2(SquareMineActivity outer) {
    this.activity = outer;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("SquareMineActivity.java", SquareMineActivity$2.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.mine.SquareMineActivity$2", "android.view.View", "v", "", "void"), 112);
  }

  @Override
  public void onClick(View v) {
      try {
          JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
          YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
          // The state order matches the indices that the closure's run method reads.
          Object[] state = new Object[]{this, v, point};
          interceptor.hookOnClick((new SquareMineActivity$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  public static final void performOnClick(SquareMineActivity$2 listener, View view, JoinPoint point) {
      if (LocalInfo.getInstance().getIsLogin()) {
          HikStat.onEvent(11081);
          // A reused dialog that is already showing is left alone; otherwise its camera list is
          // refreshed before it is shown.
          if (SquareMineActivity.getPublishDialog(listener.activity) != null) {
              if (!SquareMineActivity.getPublishDialog(listener.activity).isShowing()) {
                  SquareMineActivity.getPublishDialog(listener.activity).refreshCameraList();
                  SquareMineActivity.getPublishDialog(listener.activity).show();
              }
          } else {
              // The first creation skips refreshCameraList and shows the new dialog as cancelable.
              SquareMineActivity.setPublishDialog(listener.activity, new SquarePublishDialog(listener.activity));
              SquareMineActivity.getPublishDialog(listener.activity).setCancelable(true);
              SquareMineActivity.getPublishDialog(listener.activity).show();
          }
      } else {
          // Logged-out clicks never create or show the dialog and send no stat event.
          ActivityUtil.goToLogin(listener.activity, true, "");
      }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
