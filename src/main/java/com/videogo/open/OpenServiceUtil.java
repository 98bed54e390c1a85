/*
 * Builds a service for an OAuthType: it asks the XRouter router for the OpenNavigator, takes the
 * WeChat or Taobao service from it, and hands that service the caller's context before returning
 * it.
 */
package com.videogo.open;

import android.content.Context;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.service.OpenService;

public class OpenServiceUtil {

    public static OpenService createOpenService(Context context, OAuthType authType) {
        OpenNavigator navigator = XRouter.getRouter().create(OpenNavigator.class);
        OpenService openService ;
        // Only WECHAT and TAOBAO are handled. WEIBO, TENCENT and ALIPAY throw
        // UnsupportedOperationException, and a null authType throws NullPointerException when the
        // switch reads it.
        switch (authType) {
            case WECHAT:
                openService = navigator.getWXService();
                openService.setContext(context);
                break;
            case TAOBAO:
                openService = navigator.getTaobaoService();
                openService.setContext(context);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported OAuthType");
        }
        return openService;
    }

}
