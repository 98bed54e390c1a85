package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the map where a shared camera's place is chosen.
 */
public interface SquareMapService extends IProvider {
    void gotoShareMapActivity(Activity activity, int requestCode, String defaultAddress, Double... location);
}
