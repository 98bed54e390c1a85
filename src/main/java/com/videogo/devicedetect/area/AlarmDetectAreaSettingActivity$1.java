/*
 * Back-button listener for the area-setting screen whose click is routed through the user-action
 * interceptor. onClick packs itself, the view and a new join point into an around closure and
 * hands it to hookOnClick. The back action happens only when that closure runs, and
 * onBackClickAdvice then calls the activity's onBackPressed. The static part has to be built in
 * the static initializer before any click.
 */
package com.videogo.devicedetect.area;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlarmDetectAreaSettingActivity$1 implements View.OnClickListener {
	/**
	 * Set once by initJoinPoint from the static initializer and shared by every click.
	 */
	public static JoinPoint.StaticPart onBackClickStaticPart = null;
	public final AlarmDetectAreaSettingActivity activity;

	static {
		AlarmDetectAreaSettingActivity$1.initJoinPoint();
	}

	public AlarmDetectAreaSettingActivity$1(AlarmDetectAreaSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(AlarmDetectAreaSettingActivity$1.onBackClickStaticPart, this, this, v);
			// The closure's state order (this, v, joinPoint) must match the casts in the closure's
			// run.
			YsUserActionInterceptor.aspectOf().hookOnClick(new AlarmDetectAreaSettingActivity$1$AjcClosure1(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("AlarmDetectAreaSettingActivity.java", AlarmDetectAreaSettingActivity$1.class);
		AlarmDetectAreaSettingActivity$1.onBackClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity$1", "android.view.View", "v", "", "void"), 139);
	}

	public static final void onBackClickAdvice(AlarmDetectAreaSettingActivity$1 ajc$this, View v, JoinPoint thisJoinPoint) {
		ajc$this.activity.onBackPressed();
	}

	/**
	 * The generic cast lets any Throwable, checked or not, pass through undeclared; the
	 * RuntimeException return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
