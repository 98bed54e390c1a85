/*
 * Closure holding the activity, the saved-state bundle and the join point, in that order; once the
 * create interceptor proceeds, it runs performOnCreate with them.
 */
package com.videogo.devicesetting.volume;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaxmunVolumeSettingActivity$AjcClosure1
  extends AroundClosure
{
  public MaxmunVolumeSettingActivity$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    args = this.state;
    MaxmunVolumeSettingActivity.performOnCreate((MaxmunVolumeSettingActivity)args[0], (Bundle)args[1], (JoinPoint)args[2]);
    return null;
  }
}
