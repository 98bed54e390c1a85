/*
 * Closure that takes a report listener, the clicked view and the join point from its state array
 * and passes them to ReportOnClickListener.reportOnClick, which dismisses the dialog and starts a
 * report.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHorizonReportDialog$ReportOnClickListener$AjcClosure1 extends AroundClosure {

	public LiveHorizonReportDialog$ReportOnClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LiveHorizonReportDialog.ReportOnClickListener.reportOnClick((LiveHorizonReportDialog.ReportOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
