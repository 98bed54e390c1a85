/*
 * Adapts a retry-button click for YsUserActionInterceptor. run unpacks the listener, the view and
 * the join point, then calls handleRetryClick.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the original retry onClick body when the interceptor proceeds. */
public class VideoShareCategoryActivity$RetryClickListener$RetryClickClosure
  extends AroundClosure
{
  public VideoShareCategoryActivity$RetryClickListener$RetryClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Index order must match the array built in RetryClickListener.onClick.
    VideoShareCategoryActivity$RetryClickListener.handleRetryClick((VideoShareCategoryActivity$RetryClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
