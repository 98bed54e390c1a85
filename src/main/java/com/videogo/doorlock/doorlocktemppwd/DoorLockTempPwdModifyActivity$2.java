/*
 * Handles the title-bar confirm click for the modify screen. A click goes through the user-action
 * interceptor to onConfirmClickImpl, which reads the edit text and returns it to the calling
 * activity as a result, with the branch chosen by the activity's modify type. Type 30 returns the
 * text unchecked as the user. Type 31 validates it as a use count first.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdModifyActivity$2
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart confirmClickStaticPart = null;
  public final DoorLockTempPwdModifyActivity activity;

  static
  {
    ajc$preClinit();
  }

  public DoorLockTempPwdModifyActivity$2(DoorLockTempPwdModifyActivity activity)
  {
    this.activity = activity;
  }

  public static void ajc$preClinit()
  {
    Factory localFactory = new Factory("DoorLockTempPwdModifyActivity.java", DoorLockTempPwdModifyActivity$2.class);
    confirmClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdModifyActivity$2", "android.view.View", "v", "", "void"), 68);
  }

  public static final void onConfirmClickImpl(DoorLockTempPwdModifyActivity$2 listener, View v, JoinPoint joinPoint)
  {
    String text = listener.activity.mEditText.getText().toString();
    // Any type other than 30 or 31 does nothing, and the screen stays open.
    switch (DoorLockTempPwdModifyActivity.getModifyType(listener.activity))
    {
    default:
      return;
    case 30:
      listener.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_USER", text));
      listener.activity.finish();
      return;
    // Case 31 has no body, so it leaves the switch and reaches the count check below.
    case 31:
    }
    // an empty count means unlimited; otherwise it must be 1..100
    if ((TextUtils.isEmpty(text)) || ((TextUtils.isDigitsOnly(text)) && (Integer.parseInt(text) > 0) && (Integer.parseInt(text) <= 100)))
    {
      // An empty field is returned as an empty string, which is how unlimited reaches the caller.
      listener.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_USE_NUM", text));
      listener.activity.finish();
      return;
    }
    // Reached for non-digit or out-of-range input. The activity stays open so the user can correct
    // the count.
    listener.activity.showToast(listener.activity.getString(R.string.doorlock_temppwd_usenum_only_num));
  }

  @Override
  public void onClick(View v)
  {
    // the click is handled by onConfirmClickImpl, wrapped by the user-action interceptor
    try
    {
      JoinPoint joinPoint = Factory.makeJP(confirmClickStaticPart, this, this, v);
      // The state order this, v, joinPoint must match the indexes that the closure's run casts
      // back.
      YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockTempPwdModifyActivity$2$AjcClosure1(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Rethrows any Throwable from the interceptor unchecked, without declaring it on onClick.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
