/*
 * Closure that carries a back-button click through the user-action interceptor. run reads
 * listener, view and join point by index and calls HowToShareActivtiy$1.performOnClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HowToShareActivtiy$1$AjcClosure1 extends AroundClosure {
  public HowToShareActivtiy$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HowToShareActivtiy$1.performOnClick((HowToShareActivtiy$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
