/*
 * An around closure for onClick: run unpacks the captured {activity, view, join point} state and
 * calls IspSettingActivity.performOnClick, which handles the switch button.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IspSettingActivity$AjcClosure3
  extends AroundClosure
{
  public IspSettingActivity$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    IspSettingActivity.performOnClick((IspSettingActivity)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
