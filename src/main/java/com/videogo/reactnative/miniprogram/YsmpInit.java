/*
 * Sets up the mini-program SDK at app start. It fills the SDK config with the application, debug
 * mode, the extra React package, account details from LocalInfo, the navigator and device
 * interface implementations, public params, the bundle check URL, the device id and a logging
 * hook, then calls init. It then registers an EventBus listener that pushes fresh account details
 * to the SDK on each login and logout. Last, it sets up the cross-process refresh receiver.
 */
package com.videogo.reactnative.miniprogram;

import android.app.Application;

import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.reactnative.ImplPubParams;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.ysmp.api.DcLogger;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.api.YsmpConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YsmpInit {

    public static void initMiniprogramSdk(Application app, String bundleCheckUrl) {

        try {
            LocalInfo localInfo = LocalInfo.getInstance();
            ImplPubParams pubParams = new ImplPubParams();

            YsmpConfig.getInstance()
                    .setApplication(app)
                    .setDebug(localInfo.getMPDevMode())
                    .setExtraReactPackages(new OblatixDeviceMpPackage())
                    .setAccountInfo(localInfo.getUserID(), localInfo.getUserName(), null, null, localInfo.getUserPhone())
                    .setNavigator(new NavigatorInterfaceImpl())
                    .setDeviceInterface(new DeviceInterfaceImpl())
                    .setPubParams(pubParams)
                    .setBundleCheckUrl(bundleCheckUrl)
                    .setDeviceUuid(pubParams.getHardCode())
                    .setDcLogger(new DcLogger() {
                        @Override
                        public void onEvent(int actionId) {
                            // Each action id the SDK reports is forwarded unchanged to the app's
                            // statistics event call.
                            HikStat.onEvent(actionId);
                        }
                    })
                    .init();

            // No reference to this anonymous subscriber is kept here for unregistering; ASYNC runs
            // each handler off the posting thread.
            EventBus.getDefault().register(new Object() {

                @Subscribe(threadMode = ThreadMode.ASYNC)
                public void onLoginEvent(LoginEvent event) {
                    LocalInfo localInfo = LocalInfo.getInstance();
                    Ysmp.updateAccountInfo(localInfo.getUserID(), localInfo.getUserName(), null, null, localInfo.getUserPhone());
                }

                @Subscribe(threadMode = ThreadMode.ASYNC)
                public void onLogoutEvent(final LogoutEvent event) {
                    LocalInfo localInfo = LocalInfo.getInstance();
                    Ysmp.updateAccountInfo(localInfo.getUserID(), localInfo.getUserName(), null, null, localInfo.getUserPhone());
                }
            });

            IpcHelper.init(app);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
