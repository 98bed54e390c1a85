/*
 * Closure that takes the dialog, clicked view and join point from its state array and passes them
 * to LiveHorizonReportDialog.dismissOnClick, returning null.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHorizonReportDialog$AjcClosure1 extends AroundClosure {

	public LiveHorizonReportDialog$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LiveHorizonReportDialog.dismissOnClick((LiveHorizonReportDialog) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
