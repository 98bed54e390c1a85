/*
 * Around-closure that lets the interceptor run the clear handling: it unpacks the listener, the
 * view and the join point, calls onClearClicked and returns null.
 */
package com.videogo.square.share.map;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyAddressActivity$4$AjcClosure1 extends AroundClosure {
    public ModifyAddressActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ModifyAddressActivity$4.onClearClicked((ModifyAddressActivity$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
