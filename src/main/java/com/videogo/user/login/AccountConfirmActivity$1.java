/*
 * Handles the title bar's back button. onClick hands the click to YsUserActionInterceptor's
 * hookOnClick inside a closure, and onBackClicked, which sends the activity back, is reached only
 * through that closure's run. The static join point part is built once in the class initializer,
 * before any click can arrive.
 */
package com.videogo.user.login;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountConfirmActivity$1 implements View.OnClickListener {
	public static JoinPoint.StaticPart onClickJoinPoint;
	public final AccountConfirmActivity activity;

	public AccountConfirmActivity$1(AccountConfirmActivity accountConfirmActivity) {
		activity = accountConfirmActivity;
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("AccountConfirmActivity.java", AccountConfirmActivity$1.class);
		onClickJoinPoint = factory.makeSJP("method-execution", 
			factory.makeMethodSig("1", "onClick", "com.videogo.user.login.AccountConfirmActivity$1", "android.view.View", "v", "", "void"), 
			149);
	}
	@Override
	public void onClick(View v) {
		try {
			YsUserActionInterceptor.aspectOf().hookOnClick(
				new AccountConfirmActivity$1$AjcClosure1(
		    		new Object[] { 
		    			this, v, Factory.makeJP(onClickJoinPoint, this, this, v) 
				}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows anything from the interceptor or the back handling unchanged, checked
			// exceptions included, since onClick can declare none.
			throw sneakyThrow(throwable);
		}
	}
	static {
		initJoinPoints();
	}

	public static final void onBackClicked(AccountConfirmActivity$1 listener, View view, JoinPoint joinpoint) {
		listener.activity.onBackPressed();
	}

	/** Rethrows any throwable without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
