/*
 * Click listener shared by every row's on/off button in the defence mode list. onClick hands a
 * closure to the user action interceptor, which runs onClick_aroundBody0. That body reads the
 * device and the current flag from the button's tags, flips the flag between 1 and 2, updates the
 * adapter's map of changed values, and redraws the button.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import com.videogo.device.DeviceInfoEx;
import com.videogo.devicedetect.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefenceModeExpandableListAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final DefenceModeExpandableListAdapter adapter;

    static {
        DefenceModeExpandableListAdapter$1.ajc$preClinit();
    }

    public DefenceModeExpandableListAdapter$1(final DefenceModeExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void ajc$preClinit() {
        final Factory factory = new Factory("DefenceModeExpandableListAdapter.java", DefenceModeExpandableListAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.groupmode.DefenceModeExpandableListAdapter$1", "android.view.View", "v", "", "void"), 209);
    }

    // Toggles the switch and records the change only when it differs from the group's status
    public static final void onClick_aroundBody0(final DefenceModeExpandableListAdapter$1 listener, final View view, final JoinPoint joinPoint) {
        // Clicks from any other view id do nothing.
        if (view.getId() == R.id.onoffBtn) {
            final DeviceInfoEx deviceInfoEx = (DeviceInfoEx) view.getTag(R.id.tag_key_device);
            // Both tags are set by bindSwitchView, which must have run for this button first; a
            // missing flag tag would fail when unboxed.
            final int intValue = (Integer) view.getTag(R.id.tag_key_flag);
            final int newFlag = (intValue == 1) ? 2 : 1;
            // Example in mode 1 with no group status: the default is 2. Flag 2 becomes 1, which
            // differs, so 1 is stored; a second click turns 1 into 2, equal to the default, so the
            // entry is removed and the device falls back to the group value.
            if (newFlag != DefenceModeExpandableListAdapter.access$1(listener.adapter, deviceInfoEx.getDeviceID())) {
                DefenceModeExpandableListAdapter.access$2(listener.adapter).put(deviceInfoEx, newFlag);
            } else {
                DefenceModeExpandableListAdapter.access$2(listener.adapter).remove(deviceInfoEx);
            }
            DefenceModeExpandableListAdapter.access$3(listener.adapter, view, deviceInfoEx, newFlag);
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint makeJP = Factory.makeJP(DefenceModeExpandableListAdapter$1.ajc$tjp_0, this, this, view);
            final YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            final Object[] array = { this, view, makeJP };
            aspectOf.hookOnClick(new DefenceModeExpandableListAdapter$1$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
