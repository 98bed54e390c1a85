package com.videogo.reactnative;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.ReactNativeProvider;

import org.json.JSONObject;

/**
 * The React Native module's provider for the router (ServiceNavigator.getReactNativeProvider):
 * opens the page that the start parameters name, as RNActivityUtils does for the app's pages,
 * from the page on top as the router's routes are.
 */
@Route(path = ServiceNavigator._ReactNativeProvider)
public class ReactNativeProviderImpl implements ReactNativeProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void startReactNaive(JSONObject params) {
        Activity top = XRouter.getRouter().getActivityManager().getTopActivity();
        RNActivityUtils.startReactNaive(top != null ? top : context, params);
    }
}
