/*
 * Closure the device-info aspect receives: run unpacks the activity, bundle and join point from
 * state and calls onCreateBody.
 */
package com.videogo.user;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyCodeActivity$AjcClosure1 extends AroundClosure {
  public BaseVerifyCodeActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseVerifyCodeActivity.onCreateBody((BaseVerifyCodeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
