/*
 * AspectJ around-closure holding the activity, saved state and join point; when run it calls
 * UpdateValidActivity.performCreate, which does the real creation work.
 */
package com.videogo.doorlock.doorlockvalid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateValidActivity$AjcClosure1 extends AroundClosure {
  public UpdateValidActivity$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    UpdateValidActivity.performCreate((UpdateValidActivity)state[0], (Bundle)state[1], (JoinPoint)state[2] );
    return null;
  }
}
