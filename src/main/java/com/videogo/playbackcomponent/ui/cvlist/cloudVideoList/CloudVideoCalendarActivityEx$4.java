/*
 * Click listener whose onClick runs its work through an AspectJ around join point rather than
 * directly. onClick builds a join point from the static part made at class load, packs listener,
 * view and join point into a CloudVideoCalendarActivityEx$4$AjcClosure1, and gives that closure to
 * YsUserActionInterceptor.hookOnClick. The actual click work, handleClick calling the activity's
 * onButtonClick, happens only when that closure is run.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudVideoCalendarActivityEx$4 implements View.OnClickListener {
	/**
	 * Built once by the static initializer, before any onClick can call Factory.makeJP with it.
	 */
	public static JoinPoint.StaticPart staticPart = null;
	public final CloudVideoCalendarActivityEx activity;

	static {
		createStaticPart();
	}

	public CloudVideoCalendarActivityEx$4(CloudVideoCalendarActivityEx activity) {
		this.activity = activity;
	}

	public static void createStaticPart() {
		Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$4.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$4",
						"android.view.View", "v", "", "void"), 319);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] state = {this, view, joinPoint};
			// The array order must match the indices the closure casts back: 0 the listener, 1 the
			// view, 2 the join point.
			interceptor.hookOnClick(new CloudVideoCalendarActivityEx$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Lets any throwable from the hook, checked ones included, leave onClick, which cannot
			// declare them.
			throw rethrow(throwable);
		}
	}

	public static final void handleClick(CloudVideoCalendarActivityEx$4 listener, View view, JoinPoint joinPoint) {
		CloudVideoCalendarActivityEx.onButtonClick(listener.activity);
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
