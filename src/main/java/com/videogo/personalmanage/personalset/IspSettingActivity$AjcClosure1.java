/*
 * An around closure for onCreate: run unpacks the captured {activity, bundle, join point} state
 * and calls IspSettingActivity.performOnCreate, which does the real screen setup.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IspSettingActivity$AjcClosure1
  extends AroundClosure
{
  public IspSettingActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    IspSettingActivity.performOnCreate((IspSettingActivity)paramArrayOfObject[0], (Bundle)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
