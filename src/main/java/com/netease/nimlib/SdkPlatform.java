package com.netease.nimlib;

/** The client type of the device that logged this one out, once that has happened (0 before). */
public final class SdkPlatform {
    private static volatile int kickedClientType;

    public static int getKickedClientType() {
        return kickedClientType;
    }

    public static void setKickedClientType(int clientType) {
        kickedClientType = clientType;
    }
}
