/*
 * Listens for the result of a ShareSDK share action. When a share through WeChat friends or WeChat
 * moments completes, it posts a ShareToWechatSuccessEvent on the default EventBus. Errors and
 * cancellations are ignored, and the activity passed to the constructor is not kept.
 */
package com.videogo.videoshare.othershare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.videogo.eventbus.unusedevent.ShareToWechatSuccessEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RealPlayShareSettingActivity$2 implements PlatformActionListener {
    public RealPlayShareSettingActivity$2(RealPlayShareSettingActivity activity) {
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> params) {
        // Completed shares on other platforms raise no event; only the two WeChat targets do.
        if (plat.getName().equals(Wechat.NAME) || plat.getName().equals(WechatMoments.NAME)) {
            EventBus.getDefault().post(new ShareToWechatSuccessEvent());
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform plat, int action) {
    }
}
