/*
 * AspectJ around-closure holding the listener, clicked view and join point; when run it calls
 * BackButtonListener.onBackClicked with them and returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackButtonListener$AjcClosure1 extends AroundClosure {
  public BackButtonListener$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    BackButtonListener.onBackClicked((BackButtonListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
