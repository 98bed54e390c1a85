/*
 * An around closure for a list row click: run ignores its argument, unpacks the state captured
 * when it was built, and calls IspSettingActivity$1.selectIspItem.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IspSettingActivity$1$AjcClosure1
  extends AroundClosure
{
  public IspSettingActivity$1$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The state array order {listener, view, join point} must match the order
    // IspSettingActivity$1.onClick builds.
    paramArrayOfObject = this.state;
    IspSettingActivity$1.selectIspItem((IspSettingActivity$1)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
