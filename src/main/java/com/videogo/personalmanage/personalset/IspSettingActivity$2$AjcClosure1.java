/*
 * An around closure for the back button: run unpacks the captured state {listener, view, join
 * point} and calls IspSettingActivity$2.saveAndExit, ignoring the array passed to it.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IspSettingActivity$2$AjcClosure1
  extends AroundClosure
{
  public IspSettingActivity$2$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    IspSettingActivity$2.saveAndExit((IspSettingActivity$2)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
