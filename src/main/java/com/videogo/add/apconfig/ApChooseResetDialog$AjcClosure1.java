/*
 * An AspectJ around-closure that keeps the dialog, the clicked view and the join point in its
 * state array. When the user action interceptor runs it, it passes them to
 * ApChooseResetDialog.handleViewClick and returns null.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApChooseResetDialog$AjcClosure1 extends AroundClosure {
    public ApChooseResetDialog$AjcClosure1(Object[] args) { super(args); }
    
    @Override
    public Object run(Object[] args) {
	// The indexes 0, 1 and 2 must match the order of the array that ApChooseResetDialog.onClick
	// builds.
	Object[] state = this.state;
	ApChooseResetDialog.handleViewClick
	    ((ApChooseResetDialog) state[0], (View) state[1],
	     (JoinPoint) state[2]);
	return null;
    }
}
