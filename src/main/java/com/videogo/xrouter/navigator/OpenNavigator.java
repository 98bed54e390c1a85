/*
 * Declares third-party service paths under "/open/". Every getter here returns the same
 * OpenService type, so only the path tells the services apart.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.OpenService;

/**
 * 第三方模块
 */
public interface OpenNavigator {
    //路由跳转：模块组名
    String GROUP = "/open/";


    /**
     * Resolves to "/open/TaobaoService".
     */
    String _TaobaoService = GROUP + "TaobaoService";                          //淘宝
    String _AlipayService = GROUP + "AlipayService";                          //支付宝
    String _WXService = GROUP + "WXService";                                  //微信
    String _TencentService = GROUP + "TencentService";                        //QQ

    @Route(path = _TaobaoService)
    OpenService getTaobaoService();

    @Route(path = _AlipayService)
    OpenService getAlipayService();

    /**
     * 微信
     */
    @Route(path = _WXService)
    OpenService getWXService();
}
