/*
 * Carries an intercepted getView call through the AspectJ around advice. When run, it unpacks the
 * adapter, boxed position, convertView, parent and join point from state in the order getView
 * packed them, and builds the row.
 */
package com.videogo.friend;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewFriendAdapter$AjcClosure1 extends AroundClosure {

	public NewFriendAdapter$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		NewFriendAdapter thisObject = (NewFriendAdapter)state[0];
		int position = Conversions.intValue(state[1]);
		View convertView = (View)state[2];
		ViewGroup parent = (ViewGroup)state[3];
		JoinPoint joinPoint = (JoinPoint)state[4];
		return NewFriendAdapter.access$onListViewItem(thisObject, position, convertView, parent, joinPoint);
	}
}
