/*
 * Closure that carries a share-button click through the user-action interceptor. run reads
 * listener, view and join point by index from state and calls
 * BatchShareDevicesActivity$2.performOnClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BatchShareDevicesActivity$2$AjcClosure1 extends AroundClosure {
  public BatchShareDevicesActivity$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BatchShareDevicesActivity$2.performOnClick((BatchShareDevicesActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
