/*
 * An around-closure for the back button's click: when the interceptor proceeds, it takes the
 * listener, view and join point from its state array and runs onClickBody.
 */
package com.videogo.add.personal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiConfigPrepareActivity$1$AjcClosure1 extends AroundClosure {
    public WifiConfigPrepareActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are read in the same order that onClick packs them: listener, view, join
        // point.
        WifiConfigPrepareActivity$1.onClickBody((WifiConfigPrepareActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
