package com.videogo.glide.decrypt;

/**
 * A picture of crypt type 2: its checksum is the hex AES key itself. Handed to EzvizFileLoader
 * through EzvizFileLoader.EXTRA, where it is told apart from the device-password kind before that.
 */
public class DecryptPasswordInfo extends DecryptFileInfo {

    public DecryptPasswordInfo(String checkSum) {
        this.checkSum = checkSum;
        this.crypt = 2;
    }

    public DecryptPasswordInfo(String checkSum, String msgId) {
        this(checkSum);
        this.msgId = msgId;
    }

    public DecryptPasswordInfo(String checkSum, String msgId, String picUrl) {
        this(checkSum, msgId);
        this.picUrl = picUrl;
    }
}
