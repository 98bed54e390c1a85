/*
 * Holds the click listener, view and join point in its state array so that, when the interceptor
 * proceeds, run calls openDetailActivity with them.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceServiceAdapter$1$AjcClosure1 extends AroundClosure {
  public FaceServiceAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    FaceServiceAdapter$1.openDetailActivity((FaceServiceAdapter$1) state[0],(View) state[1],  (JoinPoint) state[2]);
    return null;
  }
}
