/*
 * Holds the captured onBindViewHolder arguments of a StrangerStatusAdapter so the
 * RecyclerView-item interceptor can run bindStrangerItem.
 */
package com.videogo.cateye.member;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StrangerStatusAdapter$AjcClosure1 extends AroundClosure {
  public StrangerStatusAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StrangerStatusAdapter adapter = (StrangerStatusAdapter) state[0];
    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) state[1];
    // The position arrives boxed in state[2], after the holder, and Conversions.intValue unboxes
    // it.
    int position = Conversions.intValue(state[2]);

    StrangerStatusAdapter.bindStrangerItem(adapter, holder, position, (JoinPoint) state[3]);

    return null;
  }
}
