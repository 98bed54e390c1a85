package com.evvazo.multiitem.item;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the load-more click body. The state must hold listener, view and join point, in the order
 * LoadMoreManager$1.onClick packs them.
 */
public class LoadMoreManager$1$AjcClosure1 extends AroundClosure {
	public LoadMoreManager$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LoadMoreManager$1 ajc$this = (LoadMoreManager$1) state[0];
		View view = (View) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		LoadMoreManager$1.invokeOnLoadMore(ajc$this, view, thisJoinPoint);
		return null;
	}
}
