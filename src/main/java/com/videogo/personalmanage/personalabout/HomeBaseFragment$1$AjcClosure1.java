/*
 * Wraps a login-button click as an around closure so the user-action interceptor can run the click
 * body; run unpacks the state array and calls handleLoginClick.
 */
package com.videogo.personalmanage.personalabout;

public class HomeBaseFragment$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {

	public HomeBaseFragment$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		com.videogo.personalmanage.personalabout.HomeBaseFragment$1.handleLoginClick((com.videogo.personalmanage.personalabout.HomeBaseFragment$1) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
