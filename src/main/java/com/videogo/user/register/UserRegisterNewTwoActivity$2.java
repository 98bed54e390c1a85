/*
 * Click listener for the referral dialog's clear button that routes each click through
 * YsUserActionInterceptor before the clearing body runs. onClick packs itself, the clicked view
 * and a join point built from the static onClickJoinPoint into
 * UserRegisterNewTwoActivity$2$AjcClosure1 and passes that closure to hookOnClick. The closure's
 * run then calls clearInputOnClick, which empties the activity's referees input.
 */
package com.videogo.user.register;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserRegisterNewTwoActivity$2 implements View.OnClickListener{

	/**
	 * initJoinPoint fills this from the static initializer, so it is set before any onClick builds
	 * a join point from it.
	 */
	public static JoinPoint.StaticPart onClickJoinPoint = null;

	public final UserRegisterNewTwoActivity activity;
	

    public static void initJoinPoint() {
    Factory factory = new Factory("UserRegisterNewTwoActivity.java", UserRegisterNewTwoActivity$2.class);
    // Describes execution of onClick(View) on this class, and onClick passes it to Factory.makeJP.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.register.UserRegisterNewTwoActivity$2", "android.view.View", "v", "", "void"), 214);
}

	static
	{
		initJoinPoint();
	}

	public UserRegisterNewTwoActivity$2(UserRegisterNewTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		try {
			JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
			YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
			// The order this, view, join point must match the casts in
			// UserRegisterNewTwoActivity$2$AjcClosure1.run.
			Object[] objects = new Object[] {this, v, linkClosureAndJoinPoint};
			aspectOf.hookOnClick
			(new UserRegisterNewTwoActivity$2$AjcClosure1(objects).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static final void clearInputOnClick(UserRegisterNewTwoActivity$2 inst, View v, JoinPoint jp)
	{
		// Setting empty text fires the activity's text watcher, which then hides the clear button.
		UserRegisterNewTwoActivity.getRefereesInput(inst.activity).setText("");
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
