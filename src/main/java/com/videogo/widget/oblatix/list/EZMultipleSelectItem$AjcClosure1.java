/*
 * Holds the arguments of one EZMultipleSelectItem click so that YsUserActionInterceptor can run
 * the item's click body later through run.
 */
package com.videogo.widget.oblatix.list;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZMultipleSelectItem$AjcClosure1 extends AroundClosure {
   public EZMultipleSelectItem$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      // Slots 0, 1 and 2 hold the item, the clicked view and the join point, in the order onClick
      // packs them.
      EZMultipleSelectItem.onClickBody((EZMultipleSelectItem)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
