/*
 * Takes the intent that launched this activity and passes it first to the parent handler's
 * onCreate, then to the WeChat API together with the event handler of the app's WeChat open
 * service, and then closes the activity.
 */
package com.videogo.wxapi;

import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenServiceUtil;
import com.videogo.open.wechat.WXService;

/**
 * 微信的Activity 接收消息后对消息进行分类，分发到业务层去
 */
public class WXEntryActivity extends WechatHandlerActivity {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An exception from the parent's onCreate is caught and printed, so the intent is still
        // handed to the WeChat API below.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent() != null) {
            //申请微信API的实例对象
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            try {
                WXService service = (WXService) OpenServiceUtil.createOpenService(this, OAuthType.WECHAT);
                wxApi.handleIntent(getIntent(), service.getWXAPIEventHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // finish runs even when either try block caught an exception, so this screen closes right
        // after the intent is handled.
        finish();
    }
}
