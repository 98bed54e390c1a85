package com.videogo.user.utils;

/**
 * Password strength and format checks of the account screens; the rules are the ones of
 * {@link com.videogo.devicedetect.util.CheckPswLevelUtils}.
 */
public class CheckPswLevelUtils extends com.videogo.devicedetect.util.CheckPswLevelUtils {
}
