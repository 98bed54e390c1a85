/*
 * Holds a back-button listener, the clicked view and the join point so the click interceptor can
 * run the real handler, performOnClick, when it proceeds.
 */
package com.videogo.square.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareMineActivity$1$AjcClosure1 extends AroundClosure {
  public SquareMineActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    SquareMineActivity$1.performOnClick((SquareMineActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
