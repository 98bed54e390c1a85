/*
 * Holds the activity, its savedInstanceState Bundle and the JoinPoint in state, so the device info
 * interceptor can run CurtainSelectTypeActivity.onCreateBody through run.
 */
package com.videogo.devicesetting.curtain;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurtainSelectTypeActivity$OnCreateClosure extends AroundClosure {
  public CurtainSelectTypeActivity$OnCreateClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CurtainSelectTypeActivity.onCreateBody((CurtainSelectTypeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
