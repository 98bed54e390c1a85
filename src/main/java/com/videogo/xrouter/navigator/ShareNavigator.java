/*
 * Declares share module paths under "/share/": three screens and a route returning ShareService.
 * The share-detail screen has two overloads, which differ in whether a second ShareInfo goes under
 * the square-info key besides the WeChat one. A caller that needs only the WeChat info uses the
 * two-argument form.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.xrouter.service.ShareService;

/**
 * 分享模块
 */
public interface ShareNavigator {
    //路由跳转：模块组名
    String GROUP = "/share/";

    //模块名
    String _ShareService = GROUP + "ShareService";                              //分享主程序
    /**
     * Opened with device ID and channel number, the same keys the device screens in the other
     * navigators use.
     */
    String _FriendShareActivity = GROUP + "FriendShareActivity";                //邀请好友界面
    /**
     * Opened with no extras.
     */
    String _MyShareActivity = GROUP + "MyShareActivity";                        //我的分享界面
    /**
     * Both of its routes send the share type as an int first.
     */
    String _ShareDetailActivity = GROUP + "ShareDetailActivity";                //分享详情界面

    /**
     * 邀请好友界面
     */
    @Route(path = _FriendShareActivity)
    void toFriendShareActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                               @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 我的分享界面
     */
    @Route(path = _MyShareActivity)
    void toMyShareActivity();

    /**
     * 分享详情界面
     */
    @Route(path = _ShareDetailActivity)
    void toShareDetailActivity(@Extra(value = "com.videogo.EXTRA_SHARE_TYPE") int shareType,
                               @Extra(value = "com.videogo.EXTRA_SHARE_WECHAT_INFO") ShareInfo wechatShareInfo);
    /**
     * 分享详情界面
     */
    @Route(path = _ShareDetailActivity)
    void toShareDetailActivity(@Extra(value = "com.videogo.EXTRA_SHARE_TYPE") int shareType,
                               @Extra(value = "com.videogo.EXTRA_SHARE_WECHAT_INFO") ShareInfo wechatShareInfo,
                               @Extra(value = "com.videogo.EXTRA_SHARE_SQUARE_INFO") ShareInfo squareShareInfo);

    /**
     * 分享主程序
     */
    @Route(path = _ShareService)
    ShareService getShareService();
}
