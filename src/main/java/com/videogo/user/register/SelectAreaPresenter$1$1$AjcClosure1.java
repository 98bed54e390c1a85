/*
 * AspectJ around closure for the retry click after an empty area result. run unpacks the listener,
 * view and join point from state and calls SelectAreaPresenter$1$1.retryLoadAreas.
 */
package com.videogo.user.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectAreaPresenter$1$1$AjcClosure1 extends AroundClosure {
   public SelectAreaPresenter$1$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectAreaPresenter$1$1.retryLoadAreas((SelectAreaPresenter$1$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
