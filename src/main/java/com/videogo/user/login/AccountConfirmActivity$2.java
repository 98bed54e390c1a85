/*
 * Handles clicks on both the register and the bind button, since setListner attaches one listener
 * instance to each. onClick passes the click to YsUserActionInterceptor's hookOnClick inside a
 * closure. The closure's run calls handleClick, which branches on the clicked view's id.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.view.View;

import com.videogo.user.R;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountConfirmActivity$2 implements View.OnClickListener {
	public static JoinPoint.StaticPart onClickJoinPoint;
	public final AccountConfirmActivity activity;

	public AccountConfirmActivity$2(AccountConfirmActivity accountConfirmActivity) {
		activity = accountConfirmActivity;
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("AccountConfirmActivity.java", AccountConfirmActivity$2.class);
		onClickJoinPoint = factory.makeSJP("method-execution", 
			factory.makeMethodSig("1", "onClick", "com.videogo.user.login.AccountConfirmActivity$2", "android.view.View", "v", "", "void"), 
			160);
	}
	@Override
	public void onClick(View v) {
		try {
			YsUserActionInterceptor.aspectOf().hookOnClick(
				new AccountConfirmActivity$2$AjcClosure1(
		    		new Object[] { 
		    			this, v, Factory.makeJP(onClickJoinPoint, this, this, v) 
				}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	static {
		initJoinPoints();
	}

	public static final void handleClick(AccountConfirmActivity$2 listener, View v, JoinPoint joinpoint) {
		// An id other than these two buttons matches neither branch and does nothing.
		int id = v.getId();
		if (id == R.id.register_btn) {
			UserRegisterEvent.initRegisterId();
			// Clearing fromRegister before goToRegister makes startRegisterIfNeeded open the
			// registration screen. If the flag were still true, the click would start nothing.
			AccountConfirmActivity.setFromRegister(listener.activity, false);
			AccountConfirmActivity.goToRegister(listener.activity);
		} else if (id == R.id.bind_btn) {
			Intent intent = new Intent(listener.activity, BindAccountOneStepActivity.class);
			// Passes on the OAuth type string that initData read from the launching intent, under
			// the same extra key.
			intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", AccountConfirmActivity.getOauthType(listener.activity));
			listener.activity.startActivity(intent);
			listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
		}
	}

	/** Rethrows any throwable without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
