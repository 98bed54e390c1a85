/*
 * Wraps GenQRCode's click body as an around-closure. run takes the activity, the clicked view and
 * the join point in the order onClick packed them, then calls handleClick.
 */
package com.videogo.add.confwifi;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenQRCode$AjcClosure3 extends AroundClosure {
    public GenQRCode$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GenQRCode.handleClick((GenQRCode) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
