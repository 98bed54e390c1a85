/*
 * Around-advice closure for the buy button's click: run unpacks the listener, view and join point
 * stored in its state array, in that order, and passes them to buySdCardAndDismiss.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SdCardIncompatibleDialog$3$AjcClosure1 extends AroundClosure {
  public SdCardIncompatibleDialog$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SdCardIncompatibleDialog$3.buySdCardAndDismiss((SdCardIncompatibleDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
