package com.videogo.xrouter.service.liveplay;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pan-tilt work of the live view that other modules call.
 */
public interface LivePlayPtzService extends IProvider {
    void generatePanoramaPicture(Activity activity, String deviceSerial, PtzPanaromaListener listener, String password);
}
