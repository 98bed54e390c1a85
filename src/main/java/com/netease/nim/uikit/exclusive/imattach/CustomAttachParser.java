/*
 * Turns the JSON of a custom message attachment into a CustomAttachment, and builds that JSON for
 * sending. The envelope holds an integer under type and an optional object under data. parse picks
 * the subclass by type and lets it read data; for example, type 3 gives a StickerAttachment, and
 * an unknown type gives DefaultCustomAttachment.
 */
package com.netease.nim.uikit.exclusive.imattach;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 消息附件解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final String KEY_TYPE = "type";

    public static final String KEY_DATA = "data";

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
    	CustomAttachment attachment = null;
    	try {
    		JSONObject object = JSON.parseObject(json);
            // A missing type gives a null Integer, and unboxing it throws. The catch below then
            // returns null, as it does for malformed JSON.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            switch (type) {
			case CustomAttachmentType.Sticker:
				attachment = new StickerAttachment();
				break;
			case CustomAttachmentType.AD:
				attachment = new AdAttachment();
				break;
			default:
				attachment = new DefaultCustomAttachment();
				break;
			}
            attachment.fromJson(data);
		} catch (Exception e) {
			Log.e("CustomAttachParser", "parse attachment failed", e);
			attachment = null;
		}
        return attachment;
    }
}
