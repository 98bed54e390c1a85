/*
 * Closure that, once the click interceptor proceeds, unpacks the stored listener, view and join
 * point and runs the back-button body through performClick.
 */
package com.videogo.devicesetting.volume;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaxmunVolumeSettingActivity$1$AjcClosure1
  extends AroundClosure
{
  public MaxmunVolumeSettingActivity$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // The passed args are ignored, and the array captured at construction supplies all three
    // values.
    args = this.state;
    MaxmunVolumeSettingActivity$1.performClick((MaxmunVolumeSettingActivity$1)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
