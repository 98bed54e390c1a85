/*
 * AspectJ around-closure holding the activity, clicked view and join point; when run it calls
 * UpdateValidActivity.onDeleteClicked with them and returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateValidActivity$AjcClosure3 extends AroundClosure {
  public UpdateValidActivity$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    UpdateValidActivity.onDeleteClicked((UpdateValidActivity)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
