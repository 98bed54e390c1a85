/*
 * Holds the adapter, holder, boxed position and join point for hookOnRecyclerViewItem. When run is
 * called it unboxes the position with Conversions.intValue and calls bindItem.
 */
package com.videogo.cateye.callrecord;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FaceServiceAdapter$AjcClosure1 extends AroundClosure {
  public FaceServiceAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    FaceServiceAdapter.bindItem((FaceServiceAdapter) state[0],(RecyclerView.ViewHolder) state[1],Conversions.intValue(state[2]),  (JoinPoint) state[3]);
    return null;
  }
}
