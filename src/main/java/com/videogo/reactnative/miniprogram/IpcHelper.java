/*
 * Passes a refresh-home-page request between the app's processes by broadcast. refreshHomePage
 * sends an intent with the shared action and a type extra. The receiver that init registers in the
 * main process then calls refreshAllGroup and posts a group-list refresh event. init must have run
 * in the main process for a sent request to be acted on.
 */
package com.videogo.reactnative.miniprogram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class IpcHelper {

    public static final int TYPE_REFRESH_HOME_PAGE = 1;
    public static final String TYPE_KEY = "Type";
    public static String YSMP_IPC_ACTION = "com.videogo.ipc.action";


    public static void init(Context context) {
        // 只在主进程注册，接收其他进程发来的刷新首页广播
        if (context.getPackageName().equals(CommonUtils.getRunningProcessName(context))) {
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as 0, so only intents whose type is 1 trigger the
                    // refresh.
                    if (intent.getIntExtra(TYPE_KEY, 0) == TYPE_REFRESH_HOME_PAGE) {
                        CameraGroupHelper.INSTANCE.refreshAllGroup();
                        EventBus.getDefault().post(new RefreshGroupListEvent(null, true));
                    }
                }
            }, new IntentFilter(YSMP_IPC_ACTION));
        }
    }

    public static void refreshHomePage(Context context) {
        Intent intent = new Intent(YSMP_IPC_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_REFRESH_HOME_PAGE);
        context.sendBroadcast(intent);
    }
}
