package com.videogo.home.promptarea;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.homepage.R;
import com.videogo.message.MessageCtrl;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Loads what the prompt area at the top of the home page shows: the network error bar, the
 * friend invitation hint, the unread message count, the weather card and the use hint of a newly
 * added device.
 */
public class PromptAreaPresenter {
    private static final String TAG = "PromptAreaPresenter";
    /** The weather card is a React Native card of this biz and entry. */
    private static final String WEATHER_BIZ = "EzWeather";
    private static final String WEATHER_ENTRY = "index";
    /** Per device: whether its use hint was closed, and how often it was shown. */
    private static final String HINT_PREFS = "home_prompt_area_device_hint";
    private static final String KEY_CLOSED = "closed_";
    private static final String KEY_EXPOSURE = "exposure_";

    private boolean released;

    /** The weather card shows while the weather switch of the gray config is on. */
    public static boolean isWeatherEnabled() {
        return GrayConfigType.HOME_PAGE_WEATHER.getBooleanConfig();
    }

    /** Builds the weather card, or returns null when the context is gone. */
    public static EZReactCardView initWeatherRnView(WeakReference<Context> contextRef) {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            return null;
        }
        RestfulBaseInfo baseInfo = RestfulBaseInfo.getInstance();
        EZReactCardBean bean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(), WEATHER_BIZ, WEATHER_ENTRY,
                GlobalVariable.SESSION_ID.get(), null, null, baseInfo.getClientVersion(), baseInfo.getNetType(), new Bundle());
        return EZReactCardView.initCard(context, bean);
    }

    /** Reloads the content of an existing weather card with the current session. */
    public static void reloadWeatherCard(EZReactCardView cardView) {
        if (cardView == null) {
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putString("biz", WEATHER_BIZ);
        params.putString("entry", WEATHER_ENTRY);
        params.putString("sessionId", GlobalVariable.SESSION_ID.get());
        cardView.reloadDevice(params);
    }

    /**
     * Reloads the weather card after the weather page asked for it, while the switch is on, and
     * lets the header know that the card was reloaded.
     */
    public static void reloadWeatherCardWithFollow(EZReactCardView cardView, HomePageHeaderVM headerVm) {
        if (cardView == null || !isWeatherEnabled()) {
            LogUtil.d(TAG, "reloadWeatherCardWithFollow: no card or weather off");
            return;
        }
        reloadWeatherCard(cardView);
        if (headerVm != null) {
            headerVm.setReloadWeather(false);
        }
    }

    /** Records that the user closed the use hint of this device, so it is not shown again. */
    public static void closeDeviceHint(String deviceId) {
        if (deviceId == null) {
            return;
        }
        hintPrefs().edit().putBoolean(KEY_CLOSED + deviceId, true).apply();
    }

    private static SharedPreferences hintPrefs() {
        return LocalInfo.getInstance().getContext().getSharedPreferences(HINT_PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the network error bar while no network is connected. */
    public void updateNetError(Activity activity, HomePageHeaderVM headerVm) {
        if (released) {
            return;
        }
        headerVm.setShowNetError(!ConnectionDetector.isNetworkAvailable(activity));
    }

    /** Shows the friend invitation hint while invitations wait for an answer. */
    public void loadFriendInvite(Activity activity, HomePageHeaderVM headerVm) {
        if (released || activity == null) {
            return;
        }
        int count = ShareInfoManager.getInstance().getInvitationCount();
        headerVm.setShowFriendInvite(count > 0);
        if (count > 0) {
            headerVm.setFriendInviteDesc(activity.getString(R.string.home_friend_invite_desc, count));
        }
    }

    /** Fetches the unread message counts in the background and shows their sum. */
    public void refreshMsgInfo(final HomePageHeaderVM headerVm) {
        if (released || headerVm == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageCtrl.getInstance().fetchUnreadMsgCount();
                } catch (Exception e) {
                    LogUtil.d(TAG, "refreshMsgInfo: " + e.getMessage());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshMsgFollowInfo(headerVm);
                    }
                });
            }
        }).start();
    }

    /** Shows the known unread message count; an empty text hides the badge. */
    public void refreshMsgFollowInfo(HomePageHeaderVM headerVm) {
        if (released || headerVm == null) {
            return;
        }
        MessageCtrl ctrl = MessageCtrl.getInstance();
        int unread = ctrl.getUnreadCameraMessageCount() + ctrl.getUnreadLeaveMessageCount();
        headerVm.setMsgUnread(unread <= 0 ? "" : unread > 99 ? "99+" : String.valueOf(unread));
        headerVm.setShowMsgFollow(true);
    }

    /** Shows the use hint of a newly added device unless the user closed it before. */
    public void loadDeviceUseInfoAd(String subSerial, HomePageHeaderVM headerVm) {
        if (released || subSerial == null) {
            return;
        }
        if (hintPrefs().getBoolean(KEY_CLOSED + subSerial, false)) {
            headerVm.setShowDeviceUseInfo(false);
            return;
        }
        ContentList contentList = new ContentList();
        contentList.content = LocalInfo.getInstance().getContext().getString(R.string.home_device_use_info_hint);
        headerVm.setContentList(contentList);
        headerVm.setShowDeviceUseInfo(true);
    }

    /** Keeps the hint of the device in step with its closed state when the page shows again. */
    public void updateDeviceUseInfo(String subSerial, HomePageHeaderVM headerVm) {
        if (released || subSerial == null) {
            return;
        }
        if (hintPrefs().getBoolean(KEY_CLOSED + subSerial, false)) {
            headerVm.setShowDeviceUseInfo(false);
        }
    }

    /** Counts how often the use hint of the device was shown. */
    public void recordExposure(HomePageHeaderVM headerVm, String subSerial) {
        if (released || headerVm == null || !headerVm.isShowDeviceUseInfo()) {
            return;
        }
        SharedPreferences prefs = hintPrefs();
        prefs.edit().putInt(KEY_EXPOSURE + subSerial, prefs.getInt(KEY_EXPOSURE + subSerial, 0) + 1).apply();
    }

    /** Stops later results from reaching the view model after the page is gone. */
    public void release() {
        released = true;
    }
}
