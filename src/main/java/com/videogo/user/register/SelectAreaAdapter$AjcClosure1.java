/*
 * AspectJ around closure that holds the adapter's getView arguments in its state array and, when
 * run, unpacks them and returns the row view built by SelectAreaAdapter.bindItemView.
 */
package com.videogo.user.register;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectAreaAdapter$AjcClosure1 extends AroundClosure {
   public SelectAreaAdapter$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return SelectAreaAdapter.bindItemView((SelectAreaAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
   }
}
