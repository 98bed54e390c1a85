/*
 * Holds a deferred click call: when the interceptor proceeds, run takes the listener, view and
 * join point this closure was built with and passes them to CloudItemAdapter$1.dispatchClick.
 */
package com.videogo.cateye.extention;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudItemAdapter$1$AjcClosure1 extends AroundClosure {

    public CloudItemAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CloudItemAdapter$1.dispatchClick((CloudItemAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

}
