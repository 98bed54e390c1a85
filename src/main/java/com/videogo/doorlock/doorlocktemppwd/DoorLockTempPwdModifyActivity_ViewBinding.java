/*
 * Binds and clears the three view fields of DoorLockTempPwdModifyActivity under ButterKnife's
 * Unbinder contract. The constructors look up the title bar, edit text and hint text view by id in
 * a root view, failing if any is missing or of the wrong type. unbind nulls those fields and the
 * target, so a second unbind throws.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;

public class DoorLockTempPwdModifyActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null while the bindings are live, so it also serves as the bound flag.
   */
  public DoorLockTempPwdModifyActivity target;

  @UiThread
  public DoorLockTempPwdModifyActivity_ViewBinding(DoorLockTempPwdModifyActivity paramDoorLockTempPwdModifyActivity)
  {
    // With only the activity given, the window's decor view is the root for the lookups.
    this(paramDoorLockTempPwdModifyActivity, paramDoorLockTempPwdModifyActivity.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockTempPwdModifyActivity_ViewBinding(DoorLockTempPwdModifyActivity paramDoorLockTempPwdModifyActivity, View paramView)
  {
    this.target = paramDoorLockTempPwdModifyActivity;
    paramDoorLockTempPwdModifyActivity.mTitleBar = ((TitleBar)Utils.findRequiredViewAsType(paramView, R.id.title_bar, "field 'mTitleBar'", TitleBar.class));
    paramDoorLockTempPwdModifyActivity.mEditText = ((SingleEditText)Utils.findRequiredViewAsType(paramView, R.id.edit_text, "field 'mEditText'", SingleEditText.class));
    paramDoorLockTempPwdModifyActivity.mInputHintTv = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.inputHintTv, "field 'mInputHintTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    DoorLockTempPwdModifyActivity localDoorLockTempPwdModifyActivity = this.target;
    // A null target means unbind already ran.
    if (localDoorLockTempPwdModifyActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localDoorLockTempPwdModifyActivity.mTitleBar = null;
    localDoorLockTempPwdModifyActivity.mEditText = null;
    localDoorLockTempPwdModifyActivity.mInputHintTv = null;
  }
}
