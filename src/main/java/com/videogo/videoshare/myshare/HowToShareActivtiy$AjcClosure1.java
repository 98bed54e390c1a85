/*
 * Closure that carries HowToShareActivtiy's onCreate through the device-info interceptor. run
 * reads activity, bundle and join point by index and calls performOnCreate.
 */
package com.videogo.videoshare.myshare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HowToShareActivtiy$AjcClosure1 extends AroundClosure {
  public HowToShareActivtiy$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HowToShareActivtiy.performOnCreate((HowToShareActivtiy) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
