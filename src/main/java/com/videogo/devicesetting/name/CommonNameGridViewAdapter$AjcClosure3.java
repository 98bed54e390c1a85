/*
 * Runs the deferred onClick body once the interceptor proceeds, passing the adapter, clicked view
 * and join point to handleItemClick; there is no result, so it returns null.
 */
package com.videogo.devicesetting.name;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonNameGridViewAdapter$AjcClosure3 extends AroundClosure {
	public CommonNameGridViewAdapter$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		CommonNameGridViewAdapter.handleItemClick((CommonNameGridViewAdapter) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
