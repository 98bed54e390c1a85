/*
 * Around-advice closure for row binding. Its state array holds the adapter, view holder, boxed
 * position and join point. run unboxes the position with Conversions.intValue, calls
 * SquareMineListAdapter.bindViewHolderItem and returns null.
 */
package com.videogo.square.mine;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareMineListAdapter$AjcClosure1 extends AroundClosure {
  public SquareMineListAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (this.state);
    SquareMineListAdapter.bindViewHolderItem((SquareMineListAdapter)state[0],(RecyclerView.ViewHolder)state[1],Conversions.intValue(state[2]),(JoinPoint)state[3]);
    return null;
  }
}
