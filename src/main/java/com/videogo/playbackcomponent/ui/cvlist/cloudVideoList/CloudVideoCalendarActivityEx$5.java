/*
 * Click listener that switches the cloud video calendar screen between browsing and edit mode.
 * onClick does not toggle directly: it wraps the listener, view and a join point from the
 * class-load static part into a CloudVideoCalendarActivityEx$5$AjcClosure1 and hands it to
 * YsUserActionInterceptor.hookOnClick, and running that closure calls toggleEditMode.
 * toggleEditMode flips the activity's edit flag first, then rereads it for every later step, so
 * each view it touches ends up matching the new mode.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import com.videogo.back.R;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class CloudVideoCalendarActivityEx$5 implements View.OnClickListener {
	public final CloudVideoCalendarActivityEx activity;
	/**
	 * Set by the static block at class load, so it is ready before the first click.
	 */
	public static JoinPoint.StaticPart staticPart = null;

	static {
		createStaticPart();
	}

	public static void createStaticPart() {
		Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$5.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$5",
						"android.view.View", "v", "", "void"), 328);
	}

	public CloudVideoCalendarActivityEx$5(CloudVideoCalendarActivityEx activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The closure reads slot 0 as this listener, slot 1 as the view and slot 2 as the join
			// point, so the order here must not change.
			AroundClosure closure = new CloudVideoCalendarActivityEx$5$AjcClosure1(new Object[]{this, view, joinPoint});
			interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void toggleEditMode(CloudVideoCalendarActivityEx$5 listener, android.view.View view, JoinPoint joinPoint) {
		HikStat.onEvent(13033);
		// The flip must come first: every isEditMode call below reads the new value, e.g. entering
		// edit mode hides the calendar and shows the action bar.
		CloudVideoCalendarActivityEx.setEditMode(listener.activity, !CloudVideoCalendarActivityEx.isEditMode(listener.activity));
		// Leaving edit mode drops the whole selection, so delete and download are disabled until
		// files are picked again.
		if (!CloudVideoCalendarActivityEx.isEditMode(listener.activity)) {
			CloudVideoCalendarActivityEx.getSelectedCloudFiles(listener.activity).clear();
			listener.activity.deleteButton.setEnabled(false);
			listener.activity.downloadButton.setEnabled(false);
		}
		// The week loader may be null, so its animation is stopped only when one exists.
		if (CloudVideoCalendarActivityEx.getWeekLoader(listener.activity) != null)
			CloudVideoCalendarActivityEx.getWeekLoader(listener.activity).hideAnimation();
		// The calendar and the weekly layout are hidden while editing and shown again when editing
		// ends.
		listener.activity.calendarLayout.setVisibility(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.GONE : View.VISIBLE);
		CloudVideoCalendarActivityEx.setWeeklyLayoutVisibility(listener.activity, CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.GONE : View.VISIBLE);
		listener.activity.titleBar.setTitle(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? R.string.edit_txt : R.string.playback_component_cloud_name);
		// Redraws the same history list at the saved first visible position so the rows take on
		// the new mode without jumping.
		listener.activity.displayHistoryCloudVideo(CloudVideoCalendarActivityEx.getHistoryCloudFiles(listener.activity), CloudVideoCalendarActivityEx.getFirstVisiblePosition(listener.activity));
		CloudVideoCalendarActivityEx.getEditButton(listener.activity).setText(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? R.string.complete_txt : R.string.edit_txt);
		/***************topbar******************/
		//隐藏和显示广告条
		listener.activity.cloudAdViewLayout.setVisibility(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.GONE : CloudVideoCalendarActivityEx.getAdvertiseLoader(listener.activity).getVisibility());
		// The action bar shows only in edit mode; the ad strip above is forced hidden in edit mode
		// and otherwise copies the advertise loader's current visibility.
		listener.activity.cloudActionLayout.setVisibility(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.VISIBLE : View.GONE);

		// Clear is offered only while editing and back only while browsing, so exactly one of the
		// two is visible.
		CloudVideoCalendarActivityEx.getClearButton(listener.activity).setVisibility(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.VISIBLE : View.GONE);
		CloudVideoCalendarActivityEx.getBackButton(listener.activity).setVisibility(CloudVideoCalendarActivityEx.isEditMode(listener.activity) ? View.GONE : View.VISIBLE);
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
