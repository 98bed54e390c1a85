package com.evvazo.multiitem.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the item-click body. The state must hold listener, view and join point, in the order
 * OnItemClickListener.onClick packs them.
 */
public class OnItemClickListener$AjcClosure1 extends AroundClosure {
	public OnItemClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OnItemClickListener ajc$this = (OnItemClickListener) state[0];
		View v = (View) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		OnItemClickListener.dispatchItemClick(ajc$this, v, thisJoinPoint);
		return null;
	}
}
