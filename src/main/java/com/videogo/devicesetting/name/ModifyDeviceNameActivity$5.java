/*
 * Click listener for the clear button beside the name field. onClick packs itself, the view and a
 * new join point into a closure and hands it to the user action interceptor. clearName, which sets
 * the activity's name field to null, runs only when that closure's run is invoked.
 */
package com.videogo.devicesetting.name;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyDeviceNameActivity$5 implements View.OnClickListener {
	public static JoinPoint.StaticPart onClickStaticPart = null;

	static {
		initStaticPart();
	}

	public final ModifyDeviceNameActivity activity;

	public ModifyDeviceNameActivity$5(ModifyDeviceNameActivity activity) {
		this.activity = activity;
	}

	public static void initStaticPart() {
		Factory factory = new Factory("ModifyDeviceNameActivity.java", ModifyDeviceNameActivity$5.class);
		// Built once in the static initializer, so every click reuses this static part and only
		// the per-click join point is new.
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.name.ModifyDeviceNameActivity$5", "android.view.View", "v", "", "void"), 255);
	}

	// Runs clearName through the user action interceptor
	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
			aspectOf.hookOnClick(new ModifyDeviceNameActivity$5$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static final void clearName(ModifyDeviceNameActivity$5 listener, View v, JoinPoint point) {
		// A null text empties the EditText; for detectors this also fires the text watcher, so the
		// common-name grid loses its selection.
		listener.activity.nameEdit.setText(null);
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
