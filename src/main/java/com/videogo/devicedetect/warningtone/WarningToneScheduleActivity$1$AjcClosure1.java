/*
 * Closure handed to the click interceptor; run ignores its argument and replays the stored
 * listener, view and join point into onBackClicked, returning null because that method is void.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarningToneScheduleActivity$1$AjcClosure1 extends AroundClosure {
  public WarningToneScheduleActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WarningToneScheduleActivity$1.onBackClicked((WarningToneScheduleActivity$1)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
