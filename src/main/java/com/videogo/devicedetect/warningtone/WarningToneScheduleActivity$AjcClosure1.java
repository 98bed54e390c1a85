/*
 * Closure handed to the activity-create interceptor; run ignores its argument and calls
 * performOnCreate with the stored activity, saved state and join point, returning null.
 */
package com.videogo.devicedetect.warningtone;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarningToneScheduleActivity$AjcClosure1 extends AroundClosure {
  public WarningToneScheduleActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WarningToneScheduleActivity.performOnCreate((WarningToneScheduleActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
    return null;
  }
}
