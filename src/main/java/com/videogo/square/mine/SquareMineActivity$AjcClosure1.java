/*
 * Holds the activity, its saved state bundle and the join point so the device info interceptor can
 * run performOnCreate, the real creation steps.
 */
package com.videogo.square.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareMineActivity$AjcClosure1 extends AroundClosure {
  public SquareMineActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    SquareMineActivity.performOnCreate((SquareMineActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
