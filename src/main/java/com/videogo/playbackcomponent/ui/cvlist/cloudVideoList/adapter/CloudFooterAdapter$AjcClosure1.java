/*
 * Closure that the item interceptor runs to do the footer bind: it takes adapter, holder, boxed
 * position and join point from state in the order onBindViewHolder stored them, unboxes the
 * position with Conversions.intValue and calls onBindViewHolderAroundBody.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudFooterAdapter$AjcClosure1 extends AroundClosure {
  public CloudFooterAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CloudFooterAdapter.onBindViewHolderAroundBody((CloudFooterAdapter) state[0], (CloudFooterAdapter.CloudFooterHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
