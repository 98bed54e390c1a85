/*
 * Click listener for the retry view shown after a failed load. onClick does not run the handler
 * itself. It builds an AspectJ join point, packs itself, the view and the point into a closure,
 * and passes that closure to YsUserActionInterceptor.hookOnClick. handleRetryClick, reached only
 * through the closure, calls MessageFilterActivity.retryLoad, which shows the loading view and
 * asks the presenter again.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageFilterActivity$2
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

  public MessageFilterActivity$2(MessageFilterActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory factory = new Factory("MessageFilterActivity.java", MessageFilterActivity$2.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.MessageFilterActivity$2", "android.view.View", "v", "", "void"), 189);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = { this, view, point };
      interceptor.hookOnClick(new MessageFilterActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static final void handleRetryClick(MessageFilterActivity$2 listener, View view, JoinPoint point)
  {
    MessageFilterActivity.retryLoad(listener.activity);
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
