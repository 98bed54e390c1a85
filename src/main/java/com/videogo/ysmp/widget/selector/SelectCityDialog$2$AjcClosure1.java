/*
 * Around-advice closure for the confirm button: run takes the listener, view and join point saved
 * in state and passes them to handleConfirm, returning null.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectCityDialog$2$AjcClosure1 extends AroundClosure {
   public SelectCityDialog$2$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectCityDialog$2.handleConfirm((SelectCityDialog$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
