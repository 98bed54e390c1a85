/*
 * Declares the message module's route paths under "/message/" and the methods that open each
 * screen with its @Extra keys. Many screens have several overloads on one path, and Java chooses
 * among them by argument types. For example, toMessageActivity("id", 1) sends device ID and
 * channel number, while toMessageActivity("msg", "ext") sends the two notification keys instead.
 * Some overloads set FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK while others on the same
 * path set no flags, so switching calls can change task behaviour as well as the extras sent.
 * Device, channel, push and message ID values use the same keys across screens.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;
import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 消息模块
 */
public interface MessageNavigator {

    //路由跳转：模块组名
    String GROUP = "/message/";


    //模块名
    String _DeviceLeaveMessageActivity = GROUP + "DeviceLeaveMessageActivity";                  //设备留言板
    /**
     * Two routes share this path: one sends device ID, channel number and interactive mode with no
     * flags, and the other sends the notification message and ext strings and adds the clear-top
     * and new-task flags.
     */
    String _LeaveMessageListActivity = GROUP + "LeaveMessageListActivity";                      //留言列表界面
    /**
     * Takes the push and message ID extras that the six-argument leave-message route also sends,
     * but carries no interactive mode.
     */
    String _LeaveMessageListActivity2 = GROUP + "LeaveMessageListActivity2";                    //留言列表2
    /**
     * Three overloads reach this path, and only the no-argument one omits the clear-top and
     * new-task flags; the two with extras differ only in whether the second argument is an int
     * channel or a String notification ext.
     */
    String _MessageActivity = GROUP + "MessageActivity";                                        //消息列表界面
    /**
     * All four routes here set the clear-top and new-task flags. The alarm-info variants send
     * device ID, channel number and alarm list, and one of them adds the flow-analysis boolean.
     * The Ex variant sends alarm info, alarm list, flag and door-cateye instead, and the
     * door-alarm variant sends only that Parcelable and the flag.
     */
    String _MessageImageActivity = GROUP + "MessageImageActivity";                              //消息图片管理界面
    /**
     * Opened with a message-info String and an int image mode.
     */
    String _MsgImageActivity = GROUP + "MsgImageActivity";                                      //消息说明之系统通知
    /**
     * Opened with an int message type and a boolean under the service-ad key.
     */
    String _MsgListActivity = GROUP + "MsgListActivity";                                        //系统消息列表
    /**
     * Its route takes no extras, like the news route below.
     */
    String _MsgTypeActivity = GROUP + "MsgTypeActivity";                                        //消息分类页面
    String _NewsActivity = GROUP + "NewsActivity";                                              //推荐页面

    /**
     * 设备留言板
     */
    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                      @Extra(value = "com.videogo.EXTRA_INTERACTIVE_MODE") int interactiveMode);


    /**
     * 设备留言板
     */
    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                      @Extra(value = "com.videogo.EXTRA_INTERACTIVE_MODE") int interactiveMode,
                                      @Extra(value = "com.videogo.EXTRA_IS_FROM_PUSH") boolean isFromPush,
                                      @Extra(value = "com.videogo.EXTRA_MSSAGE_ID") String messageId,
                                      @Extra(value = "com.videogo.EXTRA_NETWORK_TIP") boolean networkTip);

    /**
     * 留言板列表
     */
    @Route(path = _LeaveMessageListActivity)
    void toLeaveMessageListActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                    @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                    @Extra(value = "com.videogo.EXTRA_INTERACTIVE_MODE") int interactiveMode);

    /**
     * 留言板列表
     */
    @Route(path = _LeaveMessageListActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toLeaveMessageListActivity(@Extra(value = "NOTIFICATION_MESSAGE") String message,
                                    @Extra(value = "NOTIFICATION_EXT") String notificationExt);

    /**
     * 留言板列表2
     */
    @Route(path = _LeaveMessageListActivity2)
    void toLeaveMessageListActivity2(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                     @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                     @Extra(value = "com.videogo.EXTRA_IS_FROM_PUSH") boolean isFromPush,
                                     @Extra(value = "com.videogo.EXTRA_MSSAGE_ID") String messageId,
                                     @Extra(value = "com.videogo.EXTRA_NETWORK_TIP") boolean networkTip);

    /**
     * 消息列表
     */
    @Route(path = _MessageActivity)
    void toMessageActivity();

    /**
     * 消息管理
     */
    @Route(path = _MessageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                           @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 消息管理
     */
    @Route(path = _MessageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageActivity(@Extra(value = "NOTIFICATION_MESSAGE") String message,
                           @Extra(value = "NOTIFICATION_EXT") String notificationExt);

    /**
     * 图片列表
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageImageActivity(@Extra(value = "com.videogo.EXTRA_DOOR_ALARM") Parcelable doorAlarm,
                                @Extra(value = "com.videogo.EXTRA_FLAG") int flag);

    /**
     * 图片列表
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageImageActivityEx(@Extra(value = "com.videogo.EXTRA_ALARM_INFO") Parcelable alarmInfo,
                                  @Extra(value = "com.videogo.EXTRA_ALARM_LIST") Parcelable alarmList,
                                  @Extra(value = "com.videogo.EXTRA_FLAG") int flag,
                                  @Extra(value = "com.videogo.EXTRA_DOOR_CATEYE") Parcelable doorCateye);
    /**
     * 图片列表
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageImageActivity(@Extra(value = "com.videogo.EXTRA_ALARM_INFO") Parcelable alarmInfo,
                                @Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                @Extra(value = "com.videogo.EXTRA_ALARM_LIST") Parcelable alarmlist);

    /**
     * 图片列表
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
    void toMessageImageActivity(@Extra(value = "com.videogo.EXTRA_ALARM_INFO") Parcelable alarmInfo,
                                @Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                @Extra(value = "com.videogo.EXTRA_ALARM_LIST") Parcelable alarmlist,
                                @Extra(value = "com.videogo.EXTRA_FLOW_ANALYSIS") boolean extra);

    /**
     * 消息系统通知
     */
    @Route(path = _MsgImageActivity)
    void toMsgImageActivity(@Extra(value = "com.videogo.EXTRA_MSG_INFO") String msgInfo,
                            @Extra(value = "com.videogo.EXTRA_MSG_IMAGE_MODE") int msgImageMode);

    /**
     * 消息列表
     */
    @Route(path = _MsgListActivity)
    void toMsgListActivity(@Extra(value = "com.videogo.EXTRA_MSG_TYPE") int msgType,
                           @Extra(value = "com.videogo.EXTRA_MSG_SERVICE_AD") boolean isMsgServiceAd);

    /**
     * 消息类型界面
     */
    @Route(path = _MsgTypeActivity)
    void toMsgTypeActivity();

    /**
     * 资讯
     */
    @Route(path = _NewsActivity)
    void toNewsActivity();
}
