/*
 * AspectJ around-closure that, when run, unpacks its state array and calls
 * HomeNotRemindAdapter.getViewImpl; the array order must match the one getView builds.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetViewClosure extends AroundClosure {
  public GetViewClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Index 1 holds a boxed int, which is unboxed back to the row position.
    return HomeNotRemindAdapter.getViewImpl((HomeNotRemindAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
  }
}
