/*
 * Adapts a back-button click for YsUserActionInterceptor. The state array holds the listener, the
 * clicked view and the join point, and run unpacks them to call handleBackClick.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the original back onClick body when the interceptor proceeds. */
public class VideoShareCategoryActivity$BackClickListener$BackClickClosure
  extends AroundClosure
{
  public VideoShareCategoryActivity$BackClickListener$BackClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Indexes 0 to 2 must follow the array built in BackClickListener.onClick, or the casts fail
    // with ClassCastException.
    VideoShareCategoryActivity$BackClickListener.handleBackClick((VideoShareCategoryActivity$BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
