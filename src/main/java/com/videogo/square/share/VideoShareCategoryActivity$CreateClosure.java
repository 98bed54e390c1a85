/*
 * Adapts onCreate for YsDeviceInfoInterceptor.hookOnActivityCreate. run unpacks the activity, the
 * saved-state bundle and the join point, then calls doOnCreate.
 */
package com.videogo.square.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the original onCreate body when the interceptor proceeds. */
public class VideoShareCategoryActivity$CreateClosure
  extends AroundClosure
{
  public VideoShareCategoryActivity$CreateClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The bundle may be null on a first launch; it is passed on as is.
    VideoShareCategoryActivity.doOnCreate((VideoShareCategoryActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
