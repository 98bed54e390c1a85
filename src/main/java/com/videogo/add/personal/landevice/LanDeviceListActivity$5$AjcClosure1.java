/*
 * AspectJ around-closure for the retry click: run unpacks the listener, view and join point given
 * at construction and calls handleRefreshClick.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LanDeviceListActivity$5$AjcClosure1 extends AroundClosure { 
  public LanDeviceListActivity$5$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    LanDeviceListActivity$5.handleRefreshClick((LanDeviceListActivity$5) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
