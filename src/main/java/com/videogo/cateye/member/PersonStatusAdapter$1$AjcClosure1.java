/*
 * Lets the interceptor run a PersonStatusAdapter$1 click later, as an AspectJ around closure.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonStatusAdapter$1$AjcClosure1 extends AroundClosure {
  public PersonStatusAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The index order of listener, view and join point must match the array built in onClick.
    PersonStatusAdapter$1.onClickImpl((PersonStatusAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
