/*
 * Handles the back button on the transfer screen's title bar. A click is not handled directly:
 * onClick packs the listener, view and a join point into a closure and passes it to the
 * user-action interceptor. The closure's run calls onBackClick, which calls the activity's
 * onBackPressed. The static initializer builds the join point's static part first, so it is set
 * before any click.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceTransfterActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final DeviceTransfterActivity activity;

    static {
        ajc$postClinit();
    }

    public DeviceTransfterActivity$2(DeviceTransfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The packing order (listener, view, join point) must match the indices that the
            // closure's run casts from; changing one without the other causes a
            // ClassCastException.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceTransfterActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Body of onClick, run through the interceptor's closure
    public static final void onBackClick(DeviceTransfterActivity$2 listener, View v, JoinPoint jp) {
        listener.activity.onBackPressed();
    }

    public static void ajc$postClinit() {
        Factory factory = new Factory("DeviceTransfterActivity.java", DeviceTransfterActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.transfer.DeviceTransfterActivity$2", "android.view.View", "v", "", "void"), 114);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
