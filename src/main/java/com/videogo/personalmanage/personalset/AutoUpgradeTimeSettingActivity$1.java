/*
 * Handles the title bar back button. onClick packs itself, the view and a join point into a
 * closure and passes it to YsUserActionInterceptor.hookOnClick. Running that closure ends in
 * performOnClick, which calls the activity's onBackPressed.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮的点击监听，点击经 YsUserActionInterceptor 拦截
 */
public class AutoUpgradeTimeSettingActivity$1 implements View.OnClickListener {
	public final AutoUpgradeTimeSettingActivity activity;

	public AutoUpgradeTimeSettingActivity$1(AutoUpgradeTimeSettingActivity activity) {
		this.activity = activity;
	}

	public static JoinPoint.StaticPart onClickJoinPoint = null;
	/**
	 * Builds the static description of onClick once, from the static initializer, so every click
	 * reuses it when making its join point.
	 */
	public static void initJoinPoints() {
		Factory factory = new Factory("AutoUpgradeTimeSettingActivity.java", AutoUpgradeTimeSettingActivity$1.class);
		onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.AutoUpgradeTimeSettingActivity$1", "android.view.View", "v", "", "void"), 71);
	}

	static {
		initJoinPoints();
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
			YsUserActionInterceptor.aspectOf().hookOnClick(new AutoUpgradeTimeSettingActivity$1$AjcClosure1(new Object[]{
					this, v, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows whatever the interceptor throws, checked or not, without wrapping it.
			throw sneakyThrow(throwable);
		}
	}

	public static final void performOnClick(AutoUpgradeTimeSettingActivity$1 listener, View v, JoinPoint joinPoint) {
		listener.activity.onBackPressed();
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable leaves unchanged and the
	 * method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
