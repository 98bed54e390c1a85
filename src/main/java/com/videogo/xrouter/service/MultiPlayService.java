/*
 * Router service contract for starting multi-view playback of one device serial and channel from
 * an activity; the longer overload adds a cover-preview switch.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MultiPlayService extends IProvider {

    void startMultiPlay(Activity activity, int type, String serialNo, int channelNo, boolean supportTalk, boolean capability);

    void startMultiPlay(Activity activity, int type, String serialNo, int channelNo, boolean supportTalk, boolean capability, boolean enableCoverPreview);
}
