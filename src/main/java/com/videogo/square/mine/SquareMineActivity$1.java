/*
 * Back button listener for the title bar. Each click builds an AspectJ join point and hands a
 * closure to the user action interceptor, which runs performOnClick and so the activity's back
 * press. The static join point part is made once, at class load.
 */
package com.videogo.square.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMineActivity$1 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SquareMineActivity activity;

  static {
    initStaticPart();
  }

  public SquareMineActivity$1(SquareMineActivity outer) {
    this.activity = outer;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("SquareMineActivity.java", SquareMineActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.mine.SquareMineActivity$1", "android.view.View", "v", "", "void"), 99);
  }

  @Override
  public void onClick(View v) {
      try {
          JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
          YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
          // The order must be listener, view, join point, because the closure reads them back by
          // these indices.
          Object[] state = new Object[]{this, v, point};
          interceptor.hookOnClick((new SquareMineActivity$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  public static final void performOnClick(SquareMineActivity$1 listener, View view, JoinPoint point) {
      listener.activity.onBackPressed();
  }

  /**
   * Rethrows any throwable unchecked, so checked ones pass out of onClick as they are.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
