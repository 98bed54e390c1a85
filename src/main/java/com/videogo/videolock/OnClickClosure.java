/*
 * Packs an adapter click's arguments into an around-closure; run() does the click handling when
 * the interceptor proceeds and returns null because that handler is void.
 */
package com.videogo.videolock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VLDoorRecordAdapter.handleClick((VLDoorRecordAdapter) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
