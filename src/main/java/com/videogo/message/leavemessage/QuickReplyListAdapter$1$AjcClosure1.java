/*
 * AspectJ around-closure for a row click: run unpacks the listener, the clicked view and the join
 * point from its state array and calls performClick, so the click interceptor decides when the
 * real click handling runs.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickReplyListAdapter$1$AjcClosure1 extends AroundClosure
{
  public QuickReplyListAdapter$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    QuickReplyListAdapter$1.performClick((QuickReplyListAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
