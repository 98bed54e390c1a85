/*
 * Handles clicks on the title bar back button of BaseVerifyActivity. onClick builds a join point,
 * packs the listener, view and join point into BaseVerifyActivity$4$AjcClosure1 and hands that
 * closure to YsUserActionInterceptor.hookOnClick. Running the closure reaches onBackClickBody,
 * which calls the activity's onTitlteBackClick. The static initializer fills backClickSJP before
 * any instance exists, so the first click can already build its join point.
 */
package com.videogo.terminalmanage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseVerifyActivity$4 implements View.OnClickListener {
	public final BaseVerifyActivity activity;

	public BaseVerifyActivity$4(BaseVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 经切面拦截器执行实际的返回逻辑
		try {
			JoinPoint joinPoint = Factory.makeJP(BaseVerifyActivity$4.backClickSJP, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, v, joinPoint};
			// The order of args (listener, view, join point) must match the state indices that
			// BaseVerifyActivity$4$AjcClosure1.run casts.
			interceptor.hookOnClick(new BaseVerifyActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow's cast is unchecked, so any Throwable from the hook, checked ones included,
			// leaves onClick unchanged and unwrapped.
			throw rethrow(throwable);
		}
	}

	public static final void onBackClickBody(BaseVerifyActivity$4 listener, View v, JoinPoint joinPoint) {
		listener.activity.onTitlteBackClick();
	}

	static {
		BaseVerifyActivity$4.initJoinPoint();
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("BaseVerifyActivity.java", BaseVerifyActivity$4.class);

		BaseVerifyActivity$4.backClickSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.BaseVerifyActivity$4", "android.view.View", "v", "", "void"), 260);
	}

	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}

	public static JoinPoint.StaticPart backClickSJP;
}
