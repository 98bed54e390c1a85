/*
 * Carries the state packed in BaseAccoutCheckActivity.onCreate. When the interceptor proceeds, run
 * calls onCreateBody with that activity, bundle and join point.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAccoutCheckActivity$AjcClosure1 extends AroundClosure {
  public BaseAccoutCheckActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The slot order activity, bundle, join point must match the array built in onCreate.
    BaseAccoutCheckActivity.onCreateBody((BaseAccoutCheckActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
