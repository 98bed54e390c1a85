/*
 * Closure that carries a back-button click through the user-action interceptor. run reads
 * listener, view and join point by index from state and calls
 * BatchShareDevicesActivity$1.performOnClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BatchShareDevicesActivity$1$AjcClosure1 extends AroundClosure {
  public BatchShareDevicesActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BatchShareDevicesActivity$1.performOnClick((BatchShareDevicesActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
