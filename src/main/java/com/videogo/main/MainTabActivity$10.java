/*
 * Receives system and app broadcasts for the main tab and sends each action to its handler.
 * onReceive does not run the logic itself. It packs the receiver, context, intent and an AspectJ
 * join point into an array, wraps them in MainTabActivity$10$AjcClosure1, and passes that to
 * CrashInterceptor.hookBroadcastReceiver, which reaches onReceiveMainTab through the closure's
 * run. The static part that describes onReceive is built once when the class loads, before any
 * broadcast can arrive.
 */
package com.videogo.main;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.hook.CrashInterceptor;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    public class MainTabActivity$10 extends BroadcastReceiver {
        /**
         * Every join point made in onReceive reads this field, so the static initializer fills it
         * at class load, before any instance can receive.
         */
        public static JoinPoint.StaticPart onReceiveStaticPart = null;

        static {
            initStaticParts();
        }

        public MainTabActivity$10(final MainTabActivity activity) {
        }

        public static void initStaticParts() {
            final Factory factory = new Factory("MainTabActivity.java", MainTabActivity$10.class);
            onReceiveStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onReceive", "com.videogo.main.MainTabActivity$10",
                    "android.content.Context:android.content.Intent", "context:intent", "", "void"), 734);
        }
        
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The order here (this, context, intent, join point) is the order the closure's run
            // unpacks, so the two must change together.
            final Object[] array = { this, context, intent, Factory.makeJP(MainTabActivity$10.onReceiveStaticPart, (Object)this, (Object)this, context, (Object)intent) };
            CrashInterceptor.aspectOf().hookBroadcastReceiver(new MainTabActivity$10$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        
        // Body of onReceive, run by the CrashInterceptor through the closure.
        public static final void onReceiveMainTab(final MainTabActivity$10 receiver, final Context context, final Intent intent, final JoinPoint point) {
            final String action = intent.getAction();
            final StringBuilder sb = new StringBuilder();
            sb.append("onReceive:");
            sb.append(action);
            // The action checks run in order and at most one branch fires. A null or unknown
            // action matches none of the equals calls, so it is only logged.
            LogUtil.debugLog(MainTabActivity.getTag(), sb.toString());
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals((Object)action)) {
                // Only connectivity work is moved to the short thread pool, off the thread that
                // delivers the broadcast. The other actions run inline.
                ThreadManager.getShortPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        MainBroadcastReceiver.handleNetworkStateChanged(context);
                    }
                });
            }
            else if ("AUTO_MOBILE_SAVE_FILE_ACTION".equals((Object)action)) {
                MainBroadcastReceiver.handleAutoMobileSaveFile(context, intent);
            }
            else if ("AUTO_MOBILE_GET_INFO_SUCCESS_ACTION".equals((Object)action)) {
                MainBroadcastReceiver.handleAutoMobileGetInfo(context, intent);
            }
            else if (TextUtils.equals((CharSequence)"android.intent.action.HEADSET_PLUG", (CharSequence)action)) {
                // With no state extra, nothing changes. State 0 marks the headset off and sets
                // speaker mode 1. State 1 marks it on and sets mode 0. Any other value changes
                // neither setting but still reaches updateSpeakerType.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        AppManager.getInstance().setHeadSetOn(false);
                        AppManager.getInstance().setSpeakerMode(1);
                    }
                    else if (intent.getIntExtra("state", 0) == 1) {
                        AppManager.getInstance().setHeadSetOn(true);
                        AppManager.getInstance().setSpeakerMode(0);
                    }
                    XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().updateSpeakerType();
                }
            }
            else if ("android.intent.action.TIMEZONE_CHANGED".equals((Object)action)) {
                EZDateFormat.clearCache();
            }
            else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals((Object)action)) {
                // Profile 1 is BluetoothProfile.HEADSET and 0 is STATE_DISCONNECTED. If no headset
                // is connected, the speaker mode becomes 0; otherwise it becomes 2. The real-play
                // service is told in both cases.
                if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1) == 0) {
                    AppManager.getInstance().setSpeakerMode(0);
                }
                else {
                    AppManager.getInstance().setSpeakerMode(2);
                }
                XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().updateSpeakerType();
            }
        }
    }
