/*
 * An AspectJ around-closure for the title bar back button. When the interceptor runs it, it passes
 * the listener, view and join point from its state array to ApConfigPrepateActivity$1.handleClick
 * and returns null.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApConfigPrepateActivity$1$AjcClosure1 extends AroundClosure {
    public ApConfigPrepateActivity$1$AjcClosure1(Object[] args) {
	super(args);
    }
    
    @Override
    public Object run(Object[] args) {
	Object[] state = this.state;
	ApConfigPrepateActivity$1.handleClick
	    ((ApConfigPrepateActivity$1) state[0], (View) state[1],
	     (JoinPoint) state[2]);
	return null;
    }
}
