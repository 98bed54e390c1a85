/*
 * Wraps the listener's click body as an AspectJ around closure: run unpacks the listener, view and
 * join point from state, calls onClick_aroundBody0 and returns null.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BellCallRecordFragment$4$AjcClosure1 extends AroundClosure {
public BellCallRecordFragment$4$AjcClosure1(Object[] args) {
	super(args);
}
@Override
public Object run(Object[] args) {
	Object[] state = (Object[]) this.state;
	BellCallRecordFragment$4.onClick_aroundBody0((BellCallRecordFragment$4) state[0], (View) state[1], (JoinPoint) state[2]);
	return null;
}
}
