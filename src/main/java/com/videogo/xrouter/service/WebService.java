package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens web pages in the app's common web page.
 */
public interface WebService extends IProvider {
    void openUrlByCommonWebActivity(Context context, String url);
}
