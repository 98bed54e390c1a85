/*
 * Carries a back click from ToolsHotPotDeviceListActivity$2.onClick to onBackClicked.
 */
package com.videogo.add.hotpot;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolsHotPotDeviceListActivity$2$AjcClosure1 extends AroundClosure {
  public ToolsHotPotDeviceListActivity$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // Unpacks listener, view and join point in the order onClick stored them.
    Object[] state = (Object[]) this.state;
    ToolsHotPotDeviceListActivity$2.onBackClicked((ToolsHotPotDeviceListActivity$2)state[0], (View)state[1], (JoinPoint) state[2]);
    return null;
  }
}
