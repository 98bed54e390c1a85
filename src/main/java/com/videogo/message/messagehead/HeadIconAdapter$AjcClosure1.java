/*
 * Holds the adapter, the holder, the boxed position and the join point packed by
 * HeadIconAdapter.onBindViewHolder. When run, it unboxes the position and calls
 * onBindViewHolderBody. The order of the state array must match that packing.
 */
package com.videogo.message.messagehead;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HeadIconAdapter$AjcClosure1 extends AroundClosure {
    public HeadIconAdapter$AjcClosure1(Object[] args) {
      super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      HeadIconAdapter.onBindViewHolderBody((HeadIconAdapter) state[0], (HeadIconAdapter.HeadViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
      return null;
    }
  }
