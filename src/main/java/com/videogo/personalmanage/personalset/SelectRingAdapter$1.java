/*
 * Click listener for one ringtone row, created by SelectRingAdapter.bindItemView with the row's
 * position. onClick builds a join point, wraps itself and the view in a closure, and hands that
 * closure to YsUserActionInterceptor.hookOnClick. The closure's run leads to handleClick, which
 * does the actual selection and playback.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.PushUiNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectRingAdapter$1
	implements android.view.View.OnClickListener
{


	@Override
	public void onClick(View view)
	{
		try
		{
			JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
			YsUserActionInterceptor
				.aspectOf()
				.hookOnClick(
						(new SelectRingAdapter$1$AjcClosure1(
							(new Object[] {
								this, view, joinpoint
							})
						)
						).linkClosureAndJoinPoint(69648)
						);
		}
		catch (Throwable thrown)
		{
			// Rethrows anything the interceptor throws, checked exceptions included, without
			// wrapping it.
			throw sneakyThrow(thrown);
		}
	}

	public static final void handleClick(SelectRingAdapter$1 listener, View view, JoinPoint joinpoint)
	{
		// Selecting a row stores its position as the adapter's index and refreshes, so only this
		// row shows the tick. For example, tapping row 3 sets index to 3.
		listener.adapter.index = listener.position;
		listener.adapter.notifyDataSetChanged();
		// 播放
		XRouter.getRouter().create(PushUiNavigator.class).getPushUiService().play(listener.adapter.context, listener.adapter.ringURIList.get(listener.position));
	}

	static
	{
		// Sets ajc$tjp_0 when the class loads, before any onClick needs it to build a join point.
		ajc$preClinit();
	}

	public static void ajc$preClinit()
	{
		Factory factory = new Factory("SelectRingAdapter.java", SelectRingAdapter$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.SelectRingAdapter$1", "android.view.View", "view", "", "void"), 115);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast lets a checked Throwable leave the method without being declared;
		// callers write "throw sneakyThrow(...)" so the compiler sees the branch end.
		throw (T) thrown;
	}

	public final int position;
	public final SelectRingAdapter adapter;
	public static JoinPoint.StaticPart ajc$tjp_0;

	public SelectRingAdapter$1(SelectRingAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
}
