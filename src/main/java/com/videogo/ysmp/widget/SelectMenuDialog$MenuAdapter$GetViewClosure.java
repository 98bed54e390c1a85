/*
 * Holds a getView call's arguments for the interceptor's around advice. run unboxes position and
 * returns the view from bindItemView, which the interceptor passes back as getView's result.
 */
package com.videogo.ysmp.widget;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectMenuDialog$MenuAdapter$GetViewClosure extends AroundClosure {
    public SelectMenuDialog$MenuAdapter$GetViewClosure(Object[] args) {
    	super(args);
	}  

    @Override
    public Object run(Object[] args) {
    	Object[] state = this.state;
    	return SelectMenuDialog.MenuAdapter.bindItemView((SelectMenuDialog.MenuAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
