/*
 * AspectJ closure for the bind step: run unpacks the adapter, view holder, boxed position and join
 * point from its state and calls QuickReplyListAdapter.bindViewHolder, unboxing the position with
 * Conversions.intValue.
 */
package com.videogo.message.leavemessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuickReplyListAdapter$AjcClosure1 extends AroundClosure
{
  public QuickReplyListAdapter$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuickReplyListAdapter.bindViewHolder((QuickReplyListAdapter)state[0], (QuickReplyListAdapter.ViewHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
