/*
 * Back-button listener for the trailer page, with each click routed through the user-action
 * interceptor. onClick packs itself, the clicked view and a join point into a closure and passes
 * it to hookOnClick. The interceptor runs the closure, which calls performBackPress, and that
 * closes the page through onBackPressed. The static join-point description is built once, in the
 * class initializer, before any click happens.
 */
package com.videogo.square;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareTrailerActivity$1
	implements android.view.View.OnClickListener
{

	public static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
	public final SquareTrailerActivity activity;
	static
	{
		SquareTrailerActivity$1.ajc$preClinit();
	}

	public SquareTrailerActivity$1(SquareTrailerActivity activity)
	{
		this.activity = activity;
	}

	public static void ajc$preClinit()
	{
		Factory factory = new Factory("SquareTrailerActivity.java", SquareTrailerActivity$1.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareTrailerActivity$1", "android.view.View", "v", "", "void"), 85);
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			YsUserActionInterceptor.aspectOf().hookOnClick((new SquareTrailerActivity$1$AjcClosure1(new Object[] {
				this, v, Factory.makeJP(onClickStaticPart, this, this, v)
			})).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable throwable)
		{
			// Any Throwable from the advice is rethrown as it is, and the generic cast lets
			// onClick skip a throws clause.
			throw rethrow(throwable);
		}
	}

	public static final void performBackPress(SquareTrailerActivity$1 listener, View v, JoinPoint joinpoint)
	{
		listener.activity.onBackPressed();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
