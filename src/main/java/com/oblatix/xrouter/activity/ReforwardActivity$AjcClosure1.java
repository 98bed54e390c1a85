/*
 * Around-advice closure for ReforwardActivity.onCreate: run casts its saved state back to
 * activity, bundle and join point, in that order, and calls onCreate_aroundBody0.
 */
package com.oblatix.xrouter.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReforwardActivity$AjcClosure1 extends AroundClosure { public ReforwardActivity$AjcClosure1(Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = ((Object[])this.state); ReforwardActivity.onCreate_aroundBody0((ReforwardActivity) state[0],(Bundle) state[1], (JoinPoint) state[2]); return null; } }
