/*
 * AspectJ around-closure that unpacks the adapter, clicked view and join point built by onClick
 * and passes them to onClickImpl; it returns null because a click has no result.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
  public OnClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HomeNotRemindAdapter.onClickImpl((HomeNotRemindAdapter)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
