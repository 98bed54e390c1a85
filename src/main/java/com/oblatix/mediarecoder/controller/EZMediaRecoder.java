package com.oblatix.mediarecoder.controller;

/** The recorder's settings shared by its parts: whether sound is encoded by the device's codec (else raw PCM goes out). */
public class EZMediaRecoder {
    public static volatile boolean mIsHardEncode = true;
}
