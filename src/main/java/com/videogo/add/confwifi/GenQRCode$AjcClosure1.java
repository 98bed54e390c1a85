/*
 * Wraps GenQRCode's onCreate body as an around-closure. run takes the activity, the saved-state
 * bundle and the join point in the order onCreate packed them, then calls performOnCreate.
 */
package com.videogo.add.confwifi;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenQRCode$AjcClosure1 extends AroundClosure {
    public GenQRCode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GenQRCode.performOnCreate((GenQRCode) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
