/*
 * AspectJ around-closure used by the device info interceptor to resume activity creation: run
 * unpacks the activity, saved state and join point and calls onCreateBody.
 */
package com.videogo.add.personal.landevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LanDeviceListActivity$AjcClosure1 extends AroundClosure { 
  public LanDeviceListActivity$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    LanDeviceListActivity.onCreateBody((LanDeviceListActivity) state[0], (android.os.Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
