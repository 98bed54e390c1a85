/*
 * Around-advice closure that unpacks the listener, clicked view and join point from its state
 * array and passes them to SquareMineListAdapter$2.handleClick. run returns null.
 */
package com.videogo.square.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareMineListAdapter$2$AjcClosure1 extends AroundClosure {
  public SquareMineListAdapter$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (this.state);
    SquareMineListAdapter$2.handleClick((SquareMineListAdapter$2)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
