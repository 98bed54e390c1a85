package com.videogo.xrouter.service;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens a camera's live view with its playback below; with no activity the current one is used.
 */
public interface PreviewBackService extends IProvider {
    void startPreviewBack(Activity activity, String deviceSerial, int channelNo);

    void startPreviewBack(Activity activity, String deviceSerial, int channelNo, View shareElement, String shareName);
}
