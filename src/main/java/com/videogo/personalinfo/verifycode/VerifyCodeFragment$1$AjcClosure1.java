/*
 * AroundClosure whose state array holds the click listener, the clicked view and the join point,
 * in that order. run passes them to VerifyCodeFragment$1.clearInput.
 */
package com.videogo.personalinfo.verifycode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragment$1$AjcClosure1 extends AroundClosure {
  public VerifyCodeFragment$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VerifyCodeFragment$1.clearInput((VerifyCodeFragment$1)state[0],  (View)state[1],  (JoinPoint)state[2]);
    return null;
  }
}
