/*
 * Holds the title-bar click listener, the clicked View and its JoinPoint in its state array so the
 * user action interceptor can run CurtainSelectTypeActivity$1.onClickBody through run, which
 * returns null.
 */
package com.videogo.devicesetting.curtain;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurtainSelectTypeActivity$1$OnClickClosure extends AroundClosure {
  public CurtainSelectTypeActivity$1$OnClickClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CurtainSelectTypeActivity$1.onClickBody((CurtainSelectTypeActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
