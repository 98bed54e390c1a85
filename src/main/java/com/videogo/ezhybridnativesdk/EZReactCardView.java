package com.videogo.ezhybridnativesdk;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * A React Native page shown as a card inside a native screen, on the app's shared instance.
 */
public class EZReactCardView extends ReactRootView {
    private EZReactCardBean cardBean;

    public EZReactCardView(Context context) {
        super(context);
    }

    public static EZReactCardView initCard(Context context, EZReactCardBean bean) {
        EZReactCardView cardView = new EZReactCardView(context);
        cardView.cardBean = bean;
        cardView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(),
                bean.biz, bean.toLaunchProperties());
        return cardView;
    }

    /**
     * Gives the card new properties (the card's own facts stay) so its page shows them.
     */
    public void reloadDevice(WritableMap params) {
        Bundle properties = cardBean != null ? cardBean.toLaunchProperties() : new Bundle();
        Bundle update = Arguments.toBundle(params);
        if (update != null) {
            properties.putAll(update);
        }
        setAppProperties(properties);
    }
}
