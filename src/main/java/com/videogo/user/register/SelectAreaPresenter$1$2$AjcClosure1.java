/*
 * AspectJ around closure for the retry click after a failed area request. run unpacks the
 * listener, view and join point and calls SelectAreaPresenter$1$2.retryLoadAreas.
 */
package com.videogo.user.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectAreaPresenter$1$2$AjcClosure1 extends AroundClosure {
   public SelectAreaPresenter$1$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectAreaPresenter$1$2.retryLoadAreas((SelectAreaPresenter$1$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
