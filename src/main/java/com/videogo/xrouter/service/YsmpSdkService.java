package com.videogo.xrouter.service;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens a mini-program page from a push.
 */
public interface YsmpSdkService extends IProvider {
    void navigateTo(Bundle params);
}
