package com.videogo.glide.decrypt;

/**
 * What decrypts a device-encrypted picture with the device's passwords: the device serial, the
 * picture's checksum (the twice-MD5 of the password it was encrypted with) and, for message
 * pictures, the message id, crypt type and picture URL. Handed to EzvizFileLoader through
 * EzvizFileLoader.EXTRA.
 */
public class DecryptFileInfo {

    public String deviceSerial;
    public String checkSum;
    public String msgId;
    public int crypt = 1;
    public String picUrl;

    public DecryptFileInfo() {
    }

    public DecryptFileInfo(String deviceSerial, String checkSum) {
        this.deviceSerial = deviceSerial;
        this.checkSum = checkSum;
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, int crypt) {
        this(deviceSerial, checkSum);
        this.crypt = crypt;
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String msgId) {
        this(deviceSerial, checkSum);
        this.msgId = msgId;
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String msgId, int crypt) {
        this(deviceSerial, checkSum, msgId);
        this.crypt = crypt;
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String msgId, int crypt, String picUrl) {
        this(deviceSerial, checkSum);
        this.msgId = msgId;
        this.crypt = crypt;
        this.picUrl = picUrl;
    }
}
