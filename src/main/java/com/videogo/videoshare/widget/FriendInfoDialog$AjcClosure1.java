/*
 * Closure that the click interceptor runs to continue FriendInfoDialog's click into
 * dismissOnClick.
 */
package com.videogo.videoshare.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendInfoDialog$AjcClosure1 extends AroundClosure {
	public FriendInfoDialog$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		// state holds the dialog, the clicked view and the join point, in the order onClick builds
		// it.
		Object[] state = (Object[])this.state;
		FriendInfoDialog.dismissOnClick( (FriendInfoDialog)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
