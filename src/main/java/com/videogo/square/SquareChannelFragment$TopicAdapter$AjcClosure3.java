/*
 * AspectJ around-closure for a topic cell click: run passes the stored adapter, clicked view and
 * join point to TopicAdapter.onClickBody and returns null, as clicks yield nothing.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareChannelFragment$TopicAdapter$AjcClosure3 extends AroundClosure {
  public SquareChannelFragment$TopicAdapter$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SquareChannelFragment.TopicAdapter.onClickBody((SquareChannelFragment.TopicAdapter)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
