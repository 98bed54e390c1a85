package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PreviewBackService;

/**
 * 录像模块
 */
public interface PreviewBackNavigator {
    //路由跳转：模块组名
    String GROUP = "/previewback/";

    //模块名
    String _PreviewbackActivity = GROUP + "PreviewbackActivity";                        //预览、录像模块
    /**
     * This path differs from _PreviewbackActivity only in the case of "back"; keep both spellings
     * when renaming. Four methods open _PreviewbackActivity, and which mode it shows depends on
     * which extras arrive. These are window mode, playback flag, single playback flag, calendar
     * time as a long, and cloud/local flags. The boolean documented as isOblatixUser travels under
     * EXTRA_LAN_FLAG.
     */
    String _PreviewBackService = GROUP + "PreviewBackService";                          //录像模块

    /**
     * 预览
     *
     * @param deviceId    设备ID
     * @param channelNo   通道号
     * @param isOblatixUser 是否为萤石用户
     * @param startBack   是否直接进入回放
     */
    @Route(path = _PreviewbackActivity)
    void toPreviewbackActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                               @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra(value = "com.videogo.EXTRA_LAN_FLAG") boolean isOblatixUser,
                               @Extra(value = "com.videogo.EXTRA_PLAYBACK_FLAG") boolean startBack,
                               @Extra(value = "com.videogo.EXTRA_CALENDAR_TIME") long calendarTime,
                               @Extra(value = "com.videogo.EXTRA_PLAYBACK_QUICK_FLAG") boolean startFromWeb);

    /**
     * @param deviceId           设备ID
     * @param channelNo          通道号
     * @param startBack          是否直接进入回放
     * @param singlePlaybackback 是否单独回放
     */
    @Route(path = _PreviewbackActivity)
    void toSinglePlaybackActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                  @Extra(value = "com.videogo.EXTRA_PLAYBACK_FLAG") boolean startBack,
                                  @Extra(value = "com.videogo.EXTRA_SINGLE_PLAYBACK_FLAG") boolean singlePlaybackback,
                                  @Extra(value = "com.videogo.EXTRA_CALENDAR_TIME") long calendarTime);


    /**
     * 预览
     *
     * @param deviceId    设备ID
     * @param channelNo   通道号
     * @param isOblatixUser 是否为萤石用户
     * @param windowMode  窗口模式
     */
    @Route(path = _PreviewbackActivity)
    void toPreviewbackActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                               @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra(value = "com.videogo.EXTRA_LAN_FLAG") boolean isOblatixUser,
                               @Extra(value = "com.videogo.EXTRA_WINDOW_MODE") int windowMode);


    /**
     * 回放
     *
     * @param deviceId       设备ID
     * @param channelNo      通道号
     * @param startBack      是否直接进入回放
     * @param singlePlayback 是否单独回放
     * @param calendarTime   回放时间
     * @param enableCloud    是否允许云存储回放
     * @param enableLocal    是否允许本地回放
     * @param localFirst     是否优先本地回放
     */
    @Route(path = _PreviewbackActivity)
    void toPlaybackActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                            @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                            @Extra(value = "com.videogo.EXTRA_PLAYBACK_FLAG") boolean startBack,
                            @Extra(value = "com.videogo.EXTRA_SINGLE_PLAYBACK_FLAG") boolean singlePlayback,
                            @Extra(value = "com.videogo.EXTRA_CALENDAR_TIME") long calendarTime,
                            @Extra(value = "com.videogo.EXTRA_ENABLE_CLOUD_FLAG") boolean enableCloud,
                            @Extra(value = "com.videogo.EXTRA_ENABLE_LOCAL_FLAG") boolean enableLocal,
                            @Extra(value = "com.videogo.EXTRA_LOCAL_FIRST_FLAG") boolean localFirst);


    /**
     * 预览
     */
    @Route(path = _PreviewBackService)
    PreviewBackService getPreviewBackService();
}
