/*
 * Click listener for the selected stranger picture. onClick builds an AspectJ join point and hands
 * a closure to the user action interceptor. When that closure runs, it calls handleClick, which
 * opens the friend or who-am-I page on the hosting activity. The listener keeps the adapter and
 * the row data it was created with, so the adapter's activity references and serial are read at
 * click time.
 */
package com.videogo.cateye.member;

import android.text.TextUtils;
import android.view.View;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StrangerTitleAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final StrangerTitleAdapter adapter;
    public final StrangerTitleAdapter.StrangerShowData data;

    static {
        // Fills the static join point part before any click, because onClick passes ajc$tjp_0 to
        // Factory.makeJP.
        ajc$preClinit();
    }

    public StrangerTitleAdapter$1(StrangerTitleAdapter adapter, StrangerTitleAdapter.StrangerShowData data) {
        this.adapter = adapter;
        this.data = data;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("StrangerTitleAdapter.java", StrangerTitleAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.StrangerTitleAdapter$1", "android.view.View", "v", "", "void"), 105);
    }

    // the click is routed through the user action interceptor, which then runs handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order matters: the closure reads index 0 as the listener, 1 as the view and 2 as
            // the join point.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new StrangerTitleAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Looks the device up in local data only. Navigation is skipped just for a shared device, so a
     * missing record (null) still navigates.
     */
    public static final void handleClick(StrangerTitleAdapter$1 outer, View v, JoinPoint joinPoint) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(outer.adapter.deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (!(deviceInfo != null && deviceInfo.isShare())) {
            if (outer.adapter.detectActivity != null) {
                // A non-empty nickname comes from member data and opens the friend page. The empty
                // default set by setData opens who-am-I instead.
                if (!TextUtils.isEmpty(outer.data.nickName)) {
                    outer.adapter.detectActivity.gotoRnFriend();
                } else {
                    outer.adapter.detectActivity.gotoRNWhoAmI();
                }
            }
            if (outer.adapter.acquaDetectActivity != null) {
                // Passes 1 and the member id, which is an empty string when the record had no
                // member data.
                RNDeviceCatEyeNavigator.startRnFriendInfo(outer.adapter.acquaDetectActivity, outer.adapter.deviceSerial, 1, outer.data.memberId);
            }
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
