/*
 * Click listener for the title bar's left (cancel) button. onClick does not act directly: it
 * builds a join point for the click, packs itself, the view and that point into a closure, and
 * hands the closure to the user-action interceptor, which continues into handleCancel.
 * handleCancel calls the activity's onBackPressed, so cancelling asks the same give-up-editing
 * question as the back key.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpdateHomeNotRemindActivity$1 implements View.OnClickListener {
	/**
	 * Built once by the static initializer, before any onClick can read it.
	 */
	public static JoinPoint.StaticPart clickJoinPoint = null;
	public final UpdateHomeNotRemindActivity activity;

	static {
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("UpdateHomeNotRemindActivity.java", UpdateHomeNotRemindActivity$1.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity$1", "android.view.View", "v", "", "void"), 172);
	}

	public UpdateHomeNotRemindActivity$1(UpdateHomeNotRemindActivity updateHomeNotRemindActivity) {
		this.activity = updateHomeNotRemindActivity;
	}

	// 经拦截器执行，实际逻辑在 handleCancel
	@Override
	public void onClick(View v) {
		try {
			JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// This order fixes the indices that the closure's run method reads back.
			Object[] state = {this, v, makeJP};
			interceptor.hookOnClick(new UpdateHomeNotRemindActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void handleCancel(UpdateHomeNotRemindActivity$1 listener, View v, JoinPoint thisJoinPoint) {
		listener.activity.onBackPressed();
	}

	/**
	 * Lets any Throwable from the interceptor, checked or not, leave onClick unwrapped; the return
	 * type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
