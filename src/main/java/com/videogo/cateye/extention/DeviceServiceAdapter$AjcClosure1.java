/*
 * Carries one click into the aspect runtime: run() unpacks the adapter, view and join point from
 * the closure state and calls DeviceServiceAdapter.handleClick.
 */
package com.videogo.cateye.extention;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceServiceAdapter$AjcClosure1 extends AroundClosure {
  public DeviceServiceAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The order (adapter, view, join point) must match the array built in
    // DeviceServiceAdapter.onClick.
    Object[] state = this.state;
    DeviceServiceAdapter adapter = (DeviceServiceAdapter) state[0];
    View view = (View) state[1];
    JoinPoint point = (JoinPoint) state[2];
    DeviceServiceAdapter.handleClick(adapter, view, point);
    return null;
  }
}
