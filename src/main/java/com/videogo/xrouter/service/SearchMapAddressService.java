package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the address search of the map, answering the caller's request code.
 */
public interface SearchMapAddressService extends IProvider {
    void gotoSearchAddressActivity(Activity activity, int requestCode);
}
