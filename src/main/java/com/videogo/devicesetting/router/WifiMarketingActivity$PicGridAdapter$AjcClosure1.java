/*
 * Closure for the adapter's getView. run unboxes the position with Conversions.intValue and
 * returns the View built by PicGridAdapter.bindView, which the interceptor's result hands back to
 * getView.
 */
package com.videogo.devicesetting.router;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WifiMarketingActivity$PicGridAdapter$AjcClosure1
  extends AroundClosure
{
  public WifiMarketingActivity$PicGridAdapter$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return WifiMarketingActivity.PicGridAdapter.bindView((WifiMarketingActivity.PicGridAdapter) state[0],
        Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
  }
}
