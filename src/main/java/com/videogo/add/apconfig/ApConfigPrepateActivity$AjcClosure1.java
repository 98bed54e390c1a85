/*
 * An AspectJ around-closure for the activity's onCreate. When the device info interceptor runs it,
 * it passes the activity, saved state and join point to ApConfigPrepateActivity.handleOnCreate and
 * returns null.
 */
package com.videogo.add.apconfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApConfigPrepateActivity$AjcClosure1 extends AroundClosure {
    public ApConfigPrepateActivity$AjcClosure1(Object[] args) {
	super(args);
    }
    
    @Override
    public Object run(Object[] args) {
	Object[] state = this.state;
	ApConfigPrepateActivity.handleOnCreate
	    ((ApConfigPrepateActivity) state[0], (Bundle) state[1],
	     (JoinPoint) state[2]);
	return null;
    }
}
