package com.videogo.hybrid;

/**
 * What the customer service page sends to jsCallNative: {"command": "startVoice" | "stopVoice"}.
 */
public class AudioRecordbean {
    private String command;

    public String getCommand() {
        return command;
    }
}
