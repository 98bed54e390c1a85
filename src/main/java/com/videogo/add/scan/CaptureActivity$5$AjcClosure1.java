/*
 * Closure the click interceptor runs for the torch box; it unpacks the listener, clicked view and
 * join point and calls CaptureActivity$5.onTorchClick.
 */
package com.videogo.add.scan;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureActivity$5$AjcClosure1 extends AroundClosure {
    public CaptureActivity$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureActivity$5.onTorchClick((CaptureActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
