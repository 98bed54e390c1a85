/*
 * Wraps the cancel button's click body as an AspectJ around-closure. run takes the listener, the
 * clicked view and the join point from its state array and passes them to handleCancelClick.
 */
package com.videogo.add.confwifi;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenQRCode$1$AjcClosure1 extends AroundClosure {
    public GenQRCode$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GenQRCode$1.handleCancelClick((GenQRCode$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
