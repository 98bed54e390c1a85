package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * The phone's location as the map module last found it.
 */
public interface LocationService extends IProvider {
    String getAddress();

    Map getAddressDetail();

    Double[] getLocation();

    void startRequestLocation(Activity activity, boolean oneTime, boolean requestPermission, boolean throughLocationPrivacy);
}
