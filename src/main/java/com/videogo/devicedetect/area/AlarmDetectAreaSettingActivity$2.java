/*
 * Save listener shared by the title-bar and landscape save buttons. A click is wrapped in an
 * around closure and passed to the user-action interceptor, and onSaveClickAdvice runs only when
 * that closure runs. The advice takes the drawn area from the select view and copies the type from
 * the activity's area info. It then either saves at once or, when nothing is selected, asks for
 * confirmation first. The wait dialog it opens is dismissed by the activity's saveAlarmAreaSuccess
 * or saveAlarmAreaFail.
 */
package com.videogo.devicedetect.area;

import android.view.View;

import com.videogo.devicedetect.R;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.Utils;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlarmDetectAreaSettingActivity$2 implements View.OnClickListener {
	/**
	 * Built once by initJoinPoint in the static initializer and reused for every click's join
	 * point.
	 */
	public static JoinPoint.StaticPart onSaveClickStaticPart = null;
	public final AlarmDetectAreaSettingActivity activity;

	static {
		AlarmDetectAreaSettingActivity$2.initJoinPoint();
	}

	public AlarmDetectAreaSettingActivity$2(AlarmDetectAreaSettingActivity activity) {
		this.activity = activity;
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("AlarmDetectAreaSettingActivity.java", AlarmDetectAreaSettingActivity$2.class);
		AlarmDetectAreaSettingActivity$2.onSaveClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity$2", "android.view.View", "v", "", "void"), 156);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(AlarmDetectAreaSettingActivity$2.onSaveClickStaticPart, this, this, v);
			YsUserActionInterceptor.aspectOf().hookOnClick(new AlarmDetectAreaSettingActivity$2$AjcClosure1(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	public static final void onSaveClickAdvice(AlarmDetectAreaSettingActivity$2 ajc$this,View v,JoinPoint thisJoinPoint) {
		HikStat.onEvent(15123);
		AlarmMotionDetectAreaInfo areaInfo = ajc$this.activity.areaSelectView.getAlarmAreaInfo();
		// When the activity holds area info, its type replaces the one on the drawn area, so the
		// saved object keeps the type the screen was opened or reloaded with. When the activity's
		// info is null, the view's value stays.
		if (AlarmDetectAreaSettingActivity.getAlarmAreaInfo(ajc$this.activity) != null) {
			areaInfo.setType(AlarmDetectAreaSettingActivity.getAlarmAreaInfo(ajc$this.activity).getType());
		}
		// With no area selected, saving needs confirmation: the dialog's save button runs the same
		// wait-and-save steps, and cancel has no listener, so nothing is saved.
		if (areaInfo.isNoAreaSelect()) {
			EZDialog.Builder builder = new EZDialog.Builder(ajc$this.activity);
			builder.setMessage(R.string.alarm_detection_not_select_hint);
			builder.setPositiveButton(R.string.save, new AlarmDetectAreaSettingActivity$2$1(ajc$this, areaInfo));
			builder.setNegativeButton(R.string.cancel, null);
			EZDialog dialog = builder.create();
			dialog.show();
			return;
		}
		// The wait dialog stays up until saveAlarmAreaSuccess or saveAlarmAreaFail dismisses it.
		Utils.showWaitDialog(ajc$this.activity);
		ajc$this.activity.getPresenter().saveAlarmArea(AlarmDetectAreaSettingActivity.getDeviceInfo(ajc$this.activity).getDeviceSerial(), 1, areaInfo);
	}

	/**
	 * The generic cast lets checked exceptions from the interceptor pass through undeclared.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
