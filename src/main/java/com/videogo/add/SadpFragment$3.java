/*
 * Listener for the smart-config button on the search error page. Each click becomes a join point
 * and a closure passed to the user-action interceptor. The interceptor runs notifyDeviceNotFound
 * through the closure, which tells the fragment's listener that no device was found.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SadpFragment$3
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SadpFragment fragment;
  
  static
  {
    ajc$preClinit();
  }
  
  public SadpFragment$3(SadpFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory;
    onClickStaticPart = (factory = new Factory("SadpFragment.java", SadpFragment$3.class))
      .makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.videogo.add.SadpFragment$3", "android.view.View", "v", "",
      "void"), 162);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      // This packing order must match the casts in the closure's run method.
      Object[] os = {this, view, point};
      interceptor.hookOnClick(new SadpFragment$3$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow$(throwable);
    }
  }
  
  public static final void notifyDeviceNotFound(SadpFragment$3 listener, View view, JoinPoint point)
  {
    // The listener is null after onStop clears it, or when the host does not implement the
    // listener interface; in that case the click does nothing.
    if (SadpFragment.access$getListener(listener.fragment) != null) {
      SadpFragment.access$getListener(listener.fragment).onDeviceNotFound();
    }
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
