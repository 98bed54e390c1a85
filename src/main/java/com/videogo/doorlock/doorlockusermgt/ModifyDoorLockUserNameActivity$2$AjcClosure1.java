/*
 * Around closure for one back-button click. Its run method unpacks the listener, clicked view and
 * join point saved at construction, then calls finishWithAnimation.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class ModifyDoorLockUserNameActivity$2$AjcClosure1 extends AroundClosure { 

    public ModifyDoorLockUserNameActivity$2$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        // The array order must match what ModifyDoorLockUserNameActivity$2.onClick packs:
        // listener, view, join point.
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        ModifyDoorLockUserNameActivity$2.finishWithAnimation((ModifyDoorLockUserNameActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
