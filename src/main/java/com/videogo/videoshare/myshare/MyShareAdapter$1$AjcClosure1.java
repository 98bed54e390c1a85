/*
 * Holds the arguments of one click (listener, clicked view, join point) as an AspectJ around
 * closure. When the user-action interceptor proceeds, run() unpacks them in that order and calls
 * MyShareAdapter$1.handleClick, always returning null.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareAdapter$1$AjcClosure1 extends AroundClosure {
  public MyShareAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    MyShareAdapter$1.handleClick((MyShareAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
