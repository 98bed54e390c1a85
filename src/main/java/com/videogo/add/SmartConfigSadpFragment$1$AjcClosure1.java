/*
 * Holds the click listener, the view and the join point in the closure's state array, in that
 * order; run unpacks them and calls handleNextClick, returning null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartConfigSadpFragment$1$AjcClosure1 extends AroundClosure {
  public SmartConfigSadpFragment$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SmartConfigSadpFragment$1.handleNextClick((SmartConfigSadpFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
