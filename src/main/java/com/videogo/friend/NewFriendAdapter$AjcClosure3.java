/*
 * Lets the around advice proceed with an intercepted button click by unpacking the adapter, view
 * and join point and forwarding them; it returns null because onClick is void.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewFriendAdapter$AjcClosure3 extends AroundClosure {

	public NewFriendAdapter$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		View v = (View)state[1];
		JoinPoint joinPoint = (JoinPoint)state[2];
		NewFriendAdapter.access$onClick((NewFriendAdapter)state[0], v, joinPoint);
		return null;
	}
}
