/*
 * Builds a media or robot attachment directly from the raw attachment string, choosing the class
 * by the message type code fixed at construction.
 */
package com.netease.nimlib.attachment;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

/**
 * 普通消息解析器
 */
public final class TypedAttachmentParser implements MsgAttachmentParser {

    /**
     * This field is public and not final, and its current value decides which class parse builds.
     */
    public int type;

    public TypedAttachmentParser(int type) {
		this.type = type;
	}

    @Override
    public final MsgAttachment parse(String attach) {
		switch(type) {
		case 1:
            return new ImageAttachment(attach);
		case 2:
			return new AudioAttachment(attach);
		case 3:
			return new VideoAttachment(attach);
		case 4:
			return new LocationAttachment(attach);
		case 6:
			return new FileAttachment(attach);
		case 11:
            return new RobotAttachment(attach);
		// Codes without a case give null, which makes MsgAttachmentFactory fall back to the
		// PluginManager.
		default:
			return null;
		}
	}
	
}
