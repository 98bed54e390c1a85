/*
 * Adapts a check-item click for YsUserActionInterceptor. The state array holds the listener, the
 * view and the join point, and run unpacks them to call handleClick.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the original onClick body when the interceptor proceeds. */
public class VideoShareCategoryActivity$CheckClickListener$ClickClosure
  extends AroundClosure
{
  public VideoShareCategoryActivity$CheckClickListener$ClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Index order must match the array built in CheckClickListener.onClick, or the casts throw
    // ClassCastException.
    VideoShareCategoryActivity$CheckClickListener.handleClick((VideoShareCategoryActivity$CheckClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
