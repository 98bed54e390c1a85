/*
 * AspectJ around-closure holding the period adapter, tapped view and join point; when run it calls
 * PeriodAdapter.onPeriodTimeClicked so a time picker can open.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateValidActivity$PeriodAdapter$AjcClosure3 extends AroundClosure {
  public UpdateValidActivity$PeriodAdapter$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    UpdateValidActivity.PeriodAdapter.onPeriodTimeClicked((UpdateValidActivity.PeriodAdapter)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
