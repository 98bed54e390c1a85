/*
 * Around-closure that lets the interceptor run the confirm handling: it unpacks the listener, the
 * view and the join point, calls onConfirmClicked and returns null.
 */
package com.videogo.square.share.map;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyAddressActivity$2$AjcClosure1 extends AroundClosure {
    public ModifyAddressActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ModifyAddressActivity$2.onConfirmClicked((ModifyAddressActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
