/*
 * Item-click listener for the trailer video list that plays the tapped video, routed through the
 * user-action interceptor. onItemClick boxes the position and the id, wraps them with the views
 * and a join point in a closure, and hands the closure to hookOnItemClick. Running the closure
 * calls performItemClick. That method reads the clicked SquareVideoInfo from the adapter and asks
 * the activity's SquareVideoHelper to play it.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareTrailerActivity$4
	implements android.widget.AdapterView.OnItemClickListener
{

	public static org.aspectj.lang.JoinPoint.StaticPart onItemClickStaticPart = null;
	public final SquareTrailerActivity activity;
	static
	{
		SquareTrailerActivity$4.ajc$preClinit();
	}

	public SquareTrailerActivity$4(SquareTrailerActivity activity)
	{
		this.activity = activity;
	}

	public static void ajc$preClinit()
	{
		Factory factory = new Factory("SquareTrailerActivity.java", SquareTrailerActivity$4.class);
		onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.SquareTrailerActivity$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 119);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		YsUserActionInterceptor.aspectOf().hookOnItemClick((new SquareTrailerActivity$4$AjcClosure1(new Object[] {
			this, parent, view, Conversions.intObject(position), Conversions.longObject(id), Factory.makeJP(onItemClickStaticPart, this, this, new Object[] {
				parent, view, Conversions.intObject(position), Conversions.longObject(id)
			})
		})).linkClosureAndJoinPoint(69648));
	}

	public static final void performItemClick(SquareTrailerActivity$4 listener, AdapterView parent, View view, int position, long id, JoinPoint joinpoint)
	{
		// The item comes from the parent's adapter at this position, so the adapter must hold
		// SquareVideoInfo items; any other item type makes the cast throw ClassCastException.
		SquareVideoInfo squareVideoInfo = (SquareVideoInfo)parent.getItemAtPosition(position);
		SquareTrailerActivity.getVideoHelper(listener.activity).playSquareVideo(listener.activity, squareVideoInfo);
	}

}
