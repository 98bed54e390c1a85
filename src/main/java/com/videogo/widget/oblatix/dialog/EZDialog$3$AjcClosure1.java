/*
 * Unpacks the state array that EZDialog$3.onClick filled as [listener, view, join point] and runs
 * invokeListenerAndDismiss with those values, returning null.
 */
package com.videogo.widget.oblatix.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZDialog$3$AjcClosure1 extends AroundClosure {
  public EZDialog$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public java.lang.Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    EZDialog$3.invokeListenerAndDismiss((EZDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
    return null ;
  }
}
