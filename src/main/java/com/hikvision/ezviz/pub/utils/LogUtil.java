package com.hikvision.ezviz.pub.utils;

/**
 * The SDK's logger: the same Logcat output as the app's own LogUtil.
 */
public class LogUtil extends com.videogo.ysmp.util.LogUtil {
}
