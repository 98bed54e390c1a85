/*
 * Click listener for the right title-bar button that leaves the filter page. onClick does not run
 * the handler itself. It builds an AspectJ join point, packs itself, the view and the point into a
 * closure, and passes that closure to YsUserActionInterceptor.hookOnClick. handleCancelClick,
 * reached only through the closure, calls MessageFilterActivity.backFromCancel.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageFilterActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final MessageFilterActivity activity;

  /**
   * Runs ajc$preClinit once, when the class initializes, so onClickStaticPart is set before any
   * click builds a join point from it.
   */
  static
  {
    ajc$preClinit();
  }

  public MessageFilterActivity$1(MessageFilterActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory factory = new Factory("MessageFilterActivity.java", MessageFilterActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.MessageFilterActivity$1", "android.view.View", "v", "", "void"), 112);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = { this, view, point };
      interceptor.hookOnClick(new MessageFilterActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static final void handleCancelClick(MessageFilterActivity$1 listener, View view, JoinPoint point)
  {
    MessageFilterActivity.backFromCancel(listener.activity);
  }

  /**
   * Lets a checked Throwable from the hook leave onClick without a throws clause. The cast to T is
   * unchecked at runtime, so the original throwable is thrown unchanged.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
