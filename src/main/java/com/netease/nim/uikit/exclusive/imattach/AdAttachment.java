package com.netease.nim.uikit.exclusive.imattach;

/** An advertisement sent as a link message: title, text, picture and id of the ad. */
public class AdAttachment extends LinkAttachment {

    public AdAttachment() {
        super(CustomAttachmentType.AD);
    }
}
