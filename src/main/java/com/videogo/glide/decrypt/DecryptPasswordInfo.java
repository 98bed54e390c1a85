package com.videogo.glide.decrypt;

/**
 * A picture of crypt type 2: its checksum is the hex AES key itself. Handed to EzvizFileLoader
 * through EzvizFileLoader.EXTRA.
 */
public class DecryptPasswordInfo {

    public String checkSum;
    public String msgId;
    public String picUrl;

    public DecryptPasswordInfo(String checkSum) {
        this.checkSum = checkSum;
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
