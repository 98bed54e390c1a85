/*
 * Caches React Native card views in a map keyed by resource identity, each wrapped in a
 * FrameLayout that list rows can borrow. The first request for a key builds the card through
 * EZReactCardView.initCard with the session and client details. Later requests return the same
 * frame and, when forced, send new resource properties to the card through reloadDevice. The
 * synchronized methods share the map, and destory empties it, after which cards are built anew.
 */
package com.videogo.home.data;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the React Native cards of the smart devices (one per resource, one per gather of several
 * resources), each in a frame that list rows borrow, so a card is started once and only reloaded
 * afterwards.
 */
public class AiRNCardViewCatch {
    /** The card bundle and its entries: one resource, or a gather of several. */
    public static final String CARD_BIZ = "EzSmartCard";
    public static final String ENTRY_SINGLE = "index";
    public static final String ENTRY_GATHER = "gather";

    /**
     * Double-checked singleton: volatile makes a fully built instance visible to other threads.
     */
    private static volatile AiRNCardViewCatch instance;
    /**
     * Keys come from key() or gatherKey(), and the map is accessed through synchronized methods.
     */
    private final Map<String, FrameLayout> cards = new HashMap<>();

    public static AiRNCardViewCatch getInstance() {
        if (instance == null) {
            synchronized (AiRNCardViewCatch.class) {
                if (instance == null) {
                    instance = new AiRNCardViewCatch();
                }
            }
        }
        return instance;
    }

    private static String key(AiResourceInfo info) {
        // E.g. serial ABC, channel 1 and resource r9 give ABC_1_r9.
        return info.getDeviceSerial() + "_" + info.getChannelNo() + "_" + info.getResourceId();
    }

    private static String gatherKey(List<AiResourceInfo> infos) {
        // The key depends on order: the same resources in another order get another card.
        StringBuilder builder = new StringBuilder("gather");
        for (AiResourceInfo info : infos) {
            builder.append('|').append(key(info));
        }
        return builder.toString();
    }

    private static Bundle properties(List<AiResourceInfo> infos) {
        Bundle bundle = new Bundle();
        List<Map<String, Object>> resources = new ArrayList<>();
        for (AiResourceInfo info : infos) {
            Map<String, Object> resource = new HashMap<>();
            resource.put("deviceSerial", info.getDeviceSerial());
            resource.put("channelNo", info.getChannelNo());
            resource.put("resourceId", info.getResourceId());
            resource.put("category", info.getCategory());
            resource.put("localIndex", info.getLocalIndex());
            resources.add(resource);
        }
        // The card receives resources as a JSON array holding these five fields for each resource.
        bundle.putString("resources", new Gson().toJson(resources));
        return bundle;
    }

    private static FrameLayout newCard(Context context, String entry, String deviceSerial, String deviceName, Bundle properties) {
        RestfulBaseInfo baseInfo = RestfulBaseInfo.getInstance();
        EZReactCardBean bean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(), CARD_BIZ, entry,
                GlobalVariable.SESSION_ID.get(), deviceSerial, deviceName, baseInfo.getClientVersion(),
                baseInfo.getNetType(), properties);
        FrameLayout frame = new FrameLayout(context);
        // The card view fills the frame, and reload() later looks for it as the frame's first
        // child.
        frame.addView(EZReactCardView.initCard(context, bean), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    private static String deviceName(AiResourceInfo info) {
        DeviceInfo deviceInfo = info.getDeviceInfo();
        return deviceInfo == null ? null : deviceInfo.getName();
    }

    /** The card of one resource; with force (or a new resource) its page is reloaded. */
    public synchronized FrameLayout reloadSingleRnCardView(Context context, AiResourceInfo info, boolean isGather, boolean isForceReload) {
        String key = key(info);
        FrameLayout frame = cards.get(key);
        if (frame == null) {
            // isGather picks the entry only when the card is built. The key ignores it, so a later
            // call gets the existing card with its first entry.
            frame = newCard(context, isGather ? ENTRY_GATHER : ENTRY_SINGLE, info.getDeviceSerial(), deviceName(info),
                    properties(java.util.Collections.singletonList(info)));
            cards.put(key, frame);
        } else if (isForceReload) {
            // An existing card is reloaded only when forced; otherwise it is returned as it is.
            reload(frame, info.getDeviceSerial(), properties(java.util.Collections.singletonList(info)));
        }
        return frame;
    }

    /** The card of a gather of several resources. */
    public synchronized FrameLayout reloadGatherCardView(Context context, List<AiResourceInfo> infos, boolean isForceReload) {
        String key = gatherKey(infos);
        FrameLayout frame = cards.get(key);
        if (frame == null) {
            // infos must not be empty, since the first resource supplies the card's device serial
            // and name.
            AiResourceInfo first = infos.get(0);
            frame = newCard(context, ENTRY_GATHER, first.getDeviceSerial(), deviceName(first), properties(infos));
            cards.put(key, frame);
        } else if (isForceReload) {
            reload(frame, infos.get(0).getDeviceSerial(), properties(infos));
        }
        return frame;
    }

    public FrameLayout initSingleCard(Activity activity, AiResourceInfo info) {
        // Neither forces a reload nor uses the gather entry.
        return reloadSingleRnCardView(activity, info, false, false);
    }

    /** Gives a shown card its resource again (after the device changed). */
    public void reloadSingleAi(EZReactCardView cardView, AiResourceInfo info, DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            // info itself is changed to hold the new device.
            info.setDeviceInfo(deviceInfo);
        }
        WritableMap params = Arguments.createMap();
        // Sends the same resources JSON that properties() builds. deviceSerial is sent only when
        // it is not empty.
        params.putString("resources", properties(java.util.Collections.singletonList(info)).getString("resources"));
        if (!TextUtils.isEmpty(info.getDeviceSerial())) {
            params.putString("deviceSerial", info.getDeviceSerial());
        }
        cardView.reloadDevice(params);
    }

    private static void reload(FrameLayout frame, String deviceSerial, Bundle properties) {
        // Nothing happens unless the frame's first child is a card view.
        if (frame.getChildCount() > 0 && frame.getChildAt(0) instanceof EZReactCardView) {
            WritableMap params = Arguments.createMap();
            params.putString("resources", properties.getString("resources"));
            if (deviceSerial != null) {
                params.putString("deviceSerial", deviceSerial);
            }
            ((EZReactCardView) frame.getChildAt(0)).reloadDevice(params);
        }
    }

    /** Drops every card (the home page is gone). */
    public synchronized void destory() {
        for (FrameLayout frame : cards.values()) {
            // Each frame is taken out of the row that holds it before its card view is removed.
            if (frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            frame.removeAllViews();
        }
        // Later calls build new cards from scratch.
        cards.clear();
    }
}
