/*
 * Click listener shared by the three guard-mode buttons, routed through the user-action aspect in
 * the same way as the back button. handleModeClick tells the buttons apart by view id and reads
 * their checked states through the activity's static accessors. It then either asks the activity
 * to confirm a disable or starts a ConfigDetectorModeTask with a mode code (0 home, 1 outdoor, 2
 * sleep) and a target state (1 on, 0 off). The task, not the click, changes the button once the
 * device accepts the change.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorGuardSettingActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DetectorGuardSettingActivity activity;

    static {
        initJoinPointStaticParts();
    }

    public DetectorGuardSettingActivity$2(DetectorGuardSettingActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("DetectorGuardSettingActivity.java", DetectorGuardSettingActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorGuardSettingActivity$2", "android.view.View", "v", "", "void"), 158);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DetectorGuardSettingActivity$2$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Turning off the only enabled mode asks for confirmation first
    public static final void handleModeClick(DetectorGuardSettingActivity$2 listener, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.home_mode_button) {
            // The checked states are the ones from before the tap. Home checked with outdoor and
            // sleep unchecked means home is the only mode on, so the dialog for mode 0 is shown.
            // Any other state sends the opposite of home's state; for example, home off sends (0,
            // 1).
            if (DetectorGuardSettingActivity.getHomeModeButton(listener.activity).isChecked() && !DetectorGuardSettingActivity.getOutdoorModeButton(listener.activity).isChecked() && !DetectorGuardSettingActivity.getSleepModeButton(listener.activity).isChecked()) {
                DetectorGuardSettingActivity.showDisableConfirm(listener.activity, 0);
            } else {
                listener.activity.new ConfigDetectorModeTask().execute(new Integer[]{Integer.valueOf(0), Integer.valueOf(DetectorGuardSettingActivity.getHomeModeButton(listener.activity).isChecked() ? 0 : 1)});
            }
        } else if (id == R.id.outdoor_mode_button) {
            // This is the home test written in negated form: the task runs unless outdoor is the
            // only checked mode. For example, home off, outdoor on and sleep off leads to the
            // confirm dialog for mode 1, while home on and outdoor on sends (1, 0).
            if (DetectorGuardSettingActivity.getHomeModeButton(listener.activity).isChecked() || !DetectorGuardSettingActivity.getOutdoorModeButton(listener.activity).isChecked() || DetectorGuardSettingActivity.getSleepModeButton(listener.activity).isChecked()) {
                listener.activity.new ConfigDetectorModeTask().execute(new Integer[]{Integer.valueOf(1), Integer.valueOf(DetectorGuardSettingActivity.getOutdoorModeButton(listener.activity).isChecked() ? 0 : 1)});
            } else {
                DetectorGuardSettingActivity.showDisableConfirm(listener.activity, 1);
            }
        } else if (id == R.id.sleep_mode_button) {
            // Sleep follows the same rule with mode code 2: the dialog appears only when sleep is
            // the only checked mode.
            if (DetectorGuardSettingActivity.getHomeModeButton(listener.activity).isChecked() || DetectorGuardSettingActivity.getOutdoorModeButton(listener.activity).isChecked() || !DetectorGuardSettingActivity.getSleepModeButton(listener.activity).isChecked()) {
                listener.activity.new ConfigDetectorModeTask().execute(new Integer[]{Integer.valueOf(2), Integer.valueOf(DetectorGuardSettingActivity.getSleepModeButton(listener.activity).isChecked() ? 0 : 1)});
            } else {
                DetectorGuardSettingActivity.showDisableConfirm(listener.activity, 2);
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
