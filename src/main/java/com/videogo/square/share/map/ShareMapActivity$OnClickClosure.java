/*
 * Holds the activity, the clicked view and the join point captured by onClick. When the user
 * action interceptor proceeds, it runs the click body by passing them to handleClick, and it
 * returns null.
 */
package com.videogo.square.share.map;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMapActivity$OnClickClosure extends AroundClosure {
	public ShareMapActivity$OnClickClosure(Object[] args) { super(args); }
	@Override
	public Object run(Object[] args) {
		Object[] state = ((Object[])this.state);
		ShareMapActivity proceedOnCall = (ShareMapActivity) state[0];
		View v = (View) state[1];
		ShareMapActivity.handleClick(proceedOnCall,v,(JoinPoint) state[2]);
		return null;
	}
}
