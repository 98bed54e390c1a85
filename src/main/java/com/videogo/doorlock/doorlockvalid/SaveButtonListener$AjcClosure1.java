/*
 * AspectJ around-closure holding the listener, clicked view and join point; when run it calls
 * SaveButtonListener.onSaveClicked with them and returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveButtonListener$AjcClosure1 extends AroundClosure {
  public SaveButtonListener$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    SaveButtonListener.onSaveClicked((SaveButtonListener)state[0], (View)state[1], (JoinPoint)state[2] );
    return null;
  }
}
