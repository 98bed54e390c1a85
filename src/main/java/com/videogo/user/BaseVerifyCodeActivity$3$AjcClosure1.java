/*
 * Closure that the click aspect receives: run unpacks the listener, the clicked view and the join
 * point from state and calls onBackClickBody.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyCodeActivity$3$AjcClosure1 extends AroundClosure {
  public BaseVerifyCodeActivity$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseVerifyCodeActivity$3.onBackClickBody((BaseVerifyCodeActivity$3)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
