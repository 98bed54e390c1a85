/*
 * Closure handed to the RecyclerView item interceptor. Running it unpacks the adapter, holder,
 * position and join point captured in onBindViewHolder and binds the row through
 * bindStrangerViewHolder.
 */
package com.videogo.cateye.member;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AcquStatusAdapter$BindClosure
 extends AroundClosure
{
  public AcquStatusAdapter$BindClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AcquStatusAdapter strangerAdapter = (AcquStatusAdapter)state[0];
    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)state[1];
    // The position was boxed into the Object array, so it is unboxed back to an int here.
    int position = Conversions.intValue(state[2]);
    JoinPoint jp = (JoinPoint)state[3];
    AcquStatusAdapter.bindStrangerViewHolder(strangerAdapter, holder, position, jp);
    return null;
  }
}
