/*
 * AspectJ around-closure for the retry click. When the interceptor proceeds, run unpacks the
 * listener, view and join point stored in state and calls loadAssociatedDevices, then returns null
 * because the click handler returns nothing.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceModeFragment$1$AjcClosure1 extends AroundClosure { 
   public DeviceDefenceModeFragment$1$AjcClosure1(Object[] state) { 
super(state); 
} 
@Override
public Object run(Object[] args) { 
Object[] state = this.state; 
DeviceDefenceModeFragment$1.loadAssociatedDevices((DeviceDefenceModeFragment$1) state[0],(View) state[1],(JoinPoint) state[2]);
return null;
} 
}
