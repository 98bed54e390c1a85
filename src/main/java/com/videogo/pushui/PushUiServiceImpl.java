package com.videogo.pushui;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.pushui.androidpn.NoticeVoiceUtil;
import com.videogo.xrouter.navigator.PushUiNavigator;
import com.videogo.xrouter.service.PushUiService;

/**
 * The push UI module's service for the router (PushUiNavigator.getPushUiService): plays the
 * notification sounds the user picks from, through NoticeVoiceUtil.
 */
@Route(path = PushUiNavigator._PushUiService)
public class PushUiServiceImpl implements PushUiService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void play(Context context, int type) {
        NoticeVoiceUtil.play(context, type);
    }

    @Override
    public void play(Context context, String ringUri) {
        NoticeVoiceUtil.play(context, ringUri);
    }

    @Override
    public void stop() {
        NoticeVoiceUtil.stop();
    }
}
