/*
 * Lets the device-info interceptor run activity creation: run unpacks the activity, saved-state
 * bundle and join point and calls QRCodeCardActivity.onCreateBody.
 */
package com.videogo.devicesetting.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRCodeCardActivity$AjcClosure1 extends AroundClosure {
    public QRCodeCardActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        QRCodeCardActivity.onCreateBody((QRCodeCardActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
