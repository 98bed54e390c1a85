/*
 * Maps integer message types to attachment parsers and turns a type plus a JSON string into a
 * MsgAttachment. The constructor fills the table with a typed parser for six message types and a
 * notification parser. createAttachment looks the type up and, when no parser is registered or the
 * parser yields null, asks the PluginManager instead. Lookups and registrations both lock on the
 * parsers table itself.
 */
package com.netease.nimlib.attachment;

import android.util.SparseArray;

import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * 消息附件构造器
 */
public final class MsgAttachmentFactory {

    // 注册的附件解析器列表
    public final SparseArray<MsgAttachmentParser> parsers = new SparseArray<>();

    /**
     * Built-in entries are put in at construction, so a later registerParser call for the same
     * type replaces the default parser in the SparseArray.
     */
    public MsgAttachmentFactory() {
        // 注册默认的附件解析器
        registerDefaultParser(MsgTypeEnum.image.getValue());
        registerDefaultParser(MsgTypeEnum.audio.getValue());
        registerDefaultParser(MsgTypeEnum.video.getValue());
        registerDefaultParser(MsgTypeEnum.location.getValue());
        registerDefaultParser(MsgTypeEnum.file.getValue());
        registerDefaultParser(MsgTypeEnum.robot.getValue());
        registerParser(MsgTypeEnum.notification.getValue(), new NotificationAttachmentParser());
    }

    /**
     * 注册解析器
     *
     * @param messageType 类型
     */
    private void registerDefaultParser(int messageType) {
        registerParser(messageType, new TypedAttachmentParser(messageType));
    }

    /**
     * 获取解析器
     *
     * @param msgType 类型
     * @return 解析器
     */
    private MsgAttachmentParser getParser(int msgType) {
        synchronized (parsers) {
            return parsers.get(msgType);
        }
    }

    /**
     * 根据消息类型创建消息附件
     *
     * @param msgType 消息类型
     * @param json    json
     * @return MsgAttachment
     */
    public final MsgAttachment createAttachment(int msgType, String json) {
        MsgAttachmentParser parser = getParser(msgType);
        MsgAttachment attachment = null;
        try {
            if (parser != null) {
                attachment = parser.parse(json);
            }
            // Reached both when no parser exists for the type and when its parser returns null,
            // for example a notification whose id matches none of its cases.
            if (attachment == null) {
                attachment = PluginManager.getInstance().parseAttachment(msgType, json);
            }
        } catch (Exception e) {
            // Any failure, in the parser or in the plugin lookup, is only printed, and the method
            // returns whatever attachment was set before the exception, which is null in these
            // paths.
            e.printStackTrace();
        }
        return attachment;
    }

    /**
     * 注册解析器
     *
     * @param messageType 类型
     * @param parser      MsgAttachmentParser
     */
    public final void registerParser(int messageType, MsgAttachmentParser parser) {
        synchronized (parsers) {
            parsers.put(messageType, parser);
        }
    }
}
