/*
 * Listener for the fragment's back-to-research area. Each click is turned into a join point and a
 * closure and passed to the user-action interceptor, which runs closeActivity through the closure.
 * That call finishes the host activity.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SadpFragment$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SadpFragment fragment;
  
  static
  {
    ajc$preClinit();
  }
  
  public SadpFragment$1(SadpFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public static void ajc$preClinit()
  {
    Factory factory;
    // Built once at class load; each click reuses this description and makes only a new join
    // point.
    onClickStaticPart = (factory = new Factory("SadpFragment.java", SadpFragment$1.class))
      .makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.videogo.add.SadpFragment$1", "android.view.View", "arg0", "",
      "void"), 109);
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
      interceptor.hookOnClick(new SadpFragment$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow$(throwable);
    }
  }
  
  /**
   * The cast requires the host activity to be an ActivateActivity.
   */
  public static final void closeActivity(SadpFragment$1 listener, View view, JoinPoint point)
  {
    ((ActivateActivity)listener.fragment.getActivity()).finish();
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
