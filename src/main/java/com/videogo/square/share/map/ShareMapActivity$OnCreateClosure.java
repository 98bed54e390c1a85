/*
 * Holds the activity, the saved bundle and the join point captured by onCreate. When the device
 * info interceptor proceeds, it runs the create body by passing them to handleCreate, and it
 * returns null.
 */
package com.videogo.square.share.map;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMapActivity$OnCreateClosure extends AroundClosure {
	public ShareMapActivity$OnCreateClosure(Object[] args) { super(args); }
	@Override
	public Object run(Object[] args) {
		Object[] state = ((Object[])this.state);
		ShareMapActivity proceedOnCall = (ShareMapActivity) state[0];
		Bundle bundle = (Bundle) state[1];
		ShareMapActivity.handleCreate(proceedOnCall,bundle,(JoinPoint) state[2]);
		return null;
	}
}
