/*
 * Retry listener shown on the search error page. A click is wrapped as a join point and a closure
 * and passed to the user-action interceptor. The interceptor runs onRetryClick through the
 * closure, which restarts the device search with a longer window.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SadpFragment$2
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SadpFragment fragment;
  
  static
  {
    ajc$preClinit();
  }
  
  public SadpFragment$2(SadpFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory;
    onClickStaticPart = (factory = new Factory("SadpFragment.java", SadpFragment$2.class))
      .makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.videogo.add.SadpFragment$2", "android.view.View", "v", "",
      "void"), 143);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] os = {this, view, point};
      interceptor.hookOnClick(new SadpFragment$2$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow$(throwable);
    }
  }
  
  // Retries the search with twice the previous timeout
  public static final void onRetryClick(SadpFragment$2 listener, View view, JoinPoint point)
  {
    // Detaches the retry listener first, so further taps do nothing until showErrorPage attaches
    // it again.
    SadpFragment.access$getRetryButton(listener.fragment).setOnClickListener(null);
    SadpFragment fragment = listener.fragment;
    // Doubles the timeout: with the default 6000 ms, the first retry searches for 12000 ms and the
    // next for 24000 ms.
    SadpFragment.access$setTimeout(fragment, SadpFragment.access$getTimeout(fragment) + SadpFragment.access$getTimeout(listener.fragment));
    // startSearching hides the retry button and restarts the countdown with the new timeout.
    SadpFragment.access$startSearching(listener.fragment);
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
