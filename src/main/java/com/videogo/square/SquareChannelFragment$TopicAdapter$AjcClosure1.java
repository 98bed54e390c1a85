/*
 * Wraps the topic grid's cell-building call as an AspectJ around-closure: run unpacks the stored
 * adapter, boxed position, recycled view, parent and join point, then returns the View built by
 * TopicAdapter.getViewBody.
 */
package com.videogo.square;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareChannelFragment$TopicAdapter$AjcClosure1 extends AroundClosure {
  public SquareChannelFragment$TopicAdapter$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Object ret = SquareChannelFragment.TopicAdapter.getViewBody((SquareChannelFragment.TopicAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
    return ret;
  }
}
