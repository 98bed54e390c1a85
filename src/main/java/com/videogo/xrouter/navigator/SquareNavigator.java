/*
 * Declares square module paths under "/square/", with one getter returning SquareActivityService
 * and three methods that open screens.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.SquareActivityService;

/**
 * 广场模块
 */
public interface SquareNavigator {
    //路由跳转：模块组名
    String GROUP = "/square/";

    //模块名
    String _SquareActivity = GROUP + "SquareActivity";                                      //广场界面
    /**
     * Shares the group with the screens but is fetched through the getter below rather than
     * opened.
     */
    String _SquareActivityService = GROUP + "SquareActivityService";                        //广场
    /**
     * Opened with RTSP URL, square ID and title, all Strings.
     */
    String _SquarePlayActivity = GROUP + "SquarePlayActivity";                              //广场分享直播
    /**
     * Its only extra key is the plain "share_status", not a namespaced key like the ones above.
     */
    String _SquareShareCompleteActivity = GROUP + "SquareShareCompleteActivity";            //广场分享成功页面

    //广场主程序
    @Route(path = _SquareActivityService)
    SquareActivityService getSquareActivityService();

    /**
     * 广场界面
     */
    @Route(path = _SquareActivity)
    void toSquareActivity();

    /**
     * 广场分享直播
     */
    @Route(path = _SquarePlayActivity)
    void toSquarePlayActivity(@Extra(value = "com.videogo.EXTRA_RTSP_URL") String rtspUrl,
                              @Extra(value = "com.videogo.EXTRA_SQUARE_ID") String squareId,
                              @Extra(value = "com.videogo.EXTRA_TITLE") String title);

    /**
     * 广场分享成功页面
     */
    @Route(path = _SquareShareCompleteActivity)
    void toSquareShareCompleteActivity(@Extra(value = "share_status") int shareStatus);
}
