/*
 * AspectJ around-closure that lets the click interceptor resume the back button's handler: run
 * unpacks the listener, view and join point given at construction and calls handleBackClick.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LanDeviceListActivity$1$AjcClosure1 extends AroundClosure { 
  public LanDeviceListActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    LanDeviceListActivity$1.handleBackClick((LanDeviceListActivity$1) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
