/*
 * AspectJ around-closure for PeriodAdapter.getView. When run it unpacks the adapter, the boxed
 * position (unboxed with Conversions.intValue), convert view, parent and join point. It returns
 * the row view that bindPeriodView builds.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateValidActivity$PeriodAdapter$AjcClosure1 extends AroundClosure {
  public UpdateValidActivity$PeriodAdapter$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    return  UpdateValidActivity.PeriodAdapter.bindPeriodView((UpdateValidActivity.PeriodAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4] );
  }
}
