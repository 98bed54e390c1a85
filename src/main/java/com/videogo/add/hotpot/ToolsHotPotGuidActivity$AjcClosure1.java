/*
 * Runs ToolsHotPotGuidActivity.onCreateBody once YsDeviceInfoInterceptor proceeds with creation.
 */
package com.videogo.add.hotpot;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolsHotPotGuidActivity$AjcClosure1 extends AroundClosure {
  public ToolsHotPotGuidActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // State holds activity, bundle and join point in onCreate's packing order; the run arguments
    // go unused.
    Object[] state = (Object[]) this.state;
    ToolsHotPotGuidActivity.onCreateBody((ToolsHotPotGuidActivity)state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
