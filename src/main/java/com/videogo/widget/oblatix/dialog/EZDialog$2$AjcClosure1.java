/*
 * Unpacks the state array that EZDialog$2.onClick filled as [listener, view, join point] and runs
 * notifyListenerClick with those values, returning null.
 */
package com.videogo.widget.oblatix.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZDialog$2$AjcClosure1 extends AroundClosure {
  public EZDialog$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public java.lang.Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    EZDialog$2.notifyListenerClick((EZDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
    return null ;
  }
}
