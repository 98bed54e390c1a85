/*
 * An AspectJ around closure for activity creation. Its state array holds the activity, the
 * saved-state bundle and the join point. run ignores its own argument and passes those three to
 * SelectDeviceActivity.onCreateAdvice.
 */
package com.videogo.videoshare.selectdevices;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectDeviceActivity.onCreateAdvice((SelectDeviceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
