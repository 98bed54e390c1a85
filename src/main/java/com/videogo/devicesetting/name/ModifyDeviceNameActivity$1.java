/*
 * Click listener for the title bar back button. onClick packs itself, the view and a new join
 * point into a closure and hands it to the user action interceptor. goBack, which calls the
 * activity's onBackPressed, runs only when that closure's run is invoked.
 */
package com.videogo.devicesetting.name;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyDeviceNameActivity$1 implements View.OnClickListener {
	public static JoinPoint.StaticPart onClickStaticPart = null;

	static {
		initStaticPart();
	}

	public final ModifyDeviceNameActivity activity;

	public ModifyDeviceNameActivity$1(ModifyDeviceNameActivity activity) {
		this.activity = activity;
	}

	public static void initStaticPart() {
		Factory factory = new Factory("ModifyDeviceNameActivity.java", ModifyDeviceNameActivity$1.class);
		// Built once in the static initializer, so every click reuses this static part and only
		// the per-click join point is new.
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.name.ModifyDeviceNameActivity$1", "android.view.View", "v", "", "void"), 207);
	}

	// Runs goBack through the user action interceptor
	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
			aspectOf.hookOnClick(new ModifyDeviceNameActivity$1$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows whatever the interceptor or goBack threw, unchanged and unwrapped, even if
			// it is a checked exception.
			throw sneakyThrow(throwable);
		}
	}

	public static final void goBack(ModifyDeviceNameActivity$1 listener, View v, JoinPoint point) {
		listener.activity.onBackPressed();
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
