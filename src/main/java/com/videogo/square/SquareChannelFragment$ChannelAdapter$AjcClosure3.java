/*
 * AspectJ around-closure for a channel cell click: run passes the stored adapter, clicked view and
 * join point to ChannelAdapter.onClickBody and returns null, since a click has no result.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareChannelFragment$ChannelAdapter$AjcClosure3 extends AroundClosure {
  public SquareChannelFragment$ChannelAdapter$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SquareChannelFragment.ChannelAdapter.onClickBody((SquareChannelFragment.ChannelAdapter)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
