/*
 * Carries the state array built in BaseAccoutCheckActivity$1.onClick. When the interceptor
 * proceeds, run calls the listener's real click body with that state.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAccoutCheckActivity$1$AjcClosure1 extends AroundClosure {
  public BaseAccoutCheckActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts rely on the packing order listener, view, join point; the body is void, so run
    // returns null.
    BaseAccoutCheckActivity$1.onClickBody((BaseAccoutCheckActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
