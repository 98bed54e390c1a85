package com.netease.nimlib.plugin;

import android.util.SparseArray;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Attachment parsers that plugins add for message types of their own (custom messages).
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private final SparseArray<MsgAttachmentParser> parsers = new SparseArray<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerAttachmentParser(int msgType, MsgAttachmentParser parser) {
        parsers.put(msgType, parser);
    }

    /** The attachment by the plugin parser for the type; null when no plugin knows the type. */
    public MsgAttachment parseAttachment(int msgType, String json) {
        MsgAttachmentParser parser;
        synchronized (this) {
            parser = parsers.get(msgType);
        }
        return parser == null ? null : parser.parse(json);
    }
}
