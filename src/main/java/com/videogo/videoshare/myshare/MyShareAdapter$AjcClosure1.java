/*
 * AspectJ around closure for one row bind. It unpacks adapter, holder, position and join point
 * from its state and runs MyShareAdapter.bindItem when the interceptor proceeds. It always returns
 * null.
 */
package com.videogo.videoshare.myshare;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyShareAdapter$AjcClosure1 extends AroundClosure {
  public MyShareAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The position was stored boxed by Conversions.intObject in onBindViewHolder, so it is unboxed
    // back to int here.
    MyShareAdapter.bindItem((MyShareAdapter)state[0], (RecyclerView.ViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
