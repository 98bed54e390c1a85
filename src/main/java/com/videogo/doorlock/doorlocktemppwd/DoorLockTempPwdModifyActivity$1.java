/*
 * Handles the title-bar back click for the modify screen. onClick builds an AspectJ join point and
 * wraps the real handler in a closure for the user-action interceptor's hookOnClick, which runs
 * onBackClickImpl to call the activity's onBackPressed.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdModifyActivity$1
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onBackClickStaticPart = null;
  public final DoorLockTempPwdModifyActivity activity;

  static
  {
    ajc$preClinit();
  }

  public DoorLockTempPwdModifyActivity$1(DoorLockTempPwdModifyActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory localFactory = new Factory("DoorLockTempPwdModifyActivity.java", DoorLockTempPwdModifyActivity$1.class);
    // Built once in the static block, before any click, and reused for every onClick join point.
    onBackClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdModifyActivity$1", "android.view.View", "v", "", "void"), 60);
  }

  public static final void onBackClickImpl(DoorLockTempPwdModifyActivity$1 listener, View v, JoinPoint joinPoint)
  {
    listener.activity.onBackPressed();
  }

  @Override
  public void onClick(View v)
  {
    // the click is handled by onBackClickImpl, wrapped by the user-action interceptor
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onBackClickStaticPart, this, this, v);
      // The state order this, v, joinPoint must match indexes 0, 1 and 2, which the closure's run
      // casts back.
      YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockTempPwdModifyActivity$1$AjcClosure1(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The generic cast lets any Throwable, checked ones included, leave onClick without being
   * declared. The RuntimeException return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
