/*
 * Click listener for the title bar's add-group text button. onClick wraps itself, the view and a
 * join point in a closure for the user-action interceptor's click hook. When the closure runs,
 * openAddGroup records a stat event and starts the new-group screen for a result. It passes that
 * screen the activity's serial:channel list and the currently selected group's id.
 */
package com.videogo.devicesetting.group;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraGroupActivity$2 implements View.OnClickListener {

    /**
     * Static join-point description for onClick, filled by the static initializer and shared by
     * every click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    public final CameraGroupActivity activity;

    public CameraGroupActivity$2(CameraGroupActivity cameraGroupActivity) {
        activity = cameraGroupActivity;
    }

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("CameraGroupActivity.java", CameraGroupActivity$2.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.group.CameraGroupActivity$2", "android.view.View", "v", "", "void"), 124);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The element order must match the indices read by this listener's closure.
            Object[] objArr = new Object[]{this, v, makeJP};

            aspectOf.hookOnClick(new CameraGroupActivity$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the intent from three activity values, read through static accessors: the activity as
     * context, serialChannelNos (already built in initData) and the adapter's selected group.
     */
    public static final void openAddGroup(CameraGroupActivity$2 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(15209);
        Intent intent = new Intent(CameraGroupActivity.getActivity(listener.activity), NewCameraGroupActivity.class);
        intent.putExtra("com.videogo.EXTRA_SERIAL_CHANNELNOS", CameraGroupActivity.getSerialChannelNosValue(listener.activity));
        // getId is called on the selected group directly, so a selection must exist when the
        // button is tapped.
        intent.putExtra("com.videogo.EXTRA_GROUP_ID", CameraGroupActivity.DeviceGroupAdapter.getSelectedGroup(CameraGroupActivity.getGroupAdapter(listener.activity)).getId());
        // Request code 100 is the one onActivityResult checks. On RESULT_OK it inserts the new
        // group at the top and moves the device into it.
        listener.activity.startActivityForResult(intent, 100);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
