package com.videogo.utils;

/**
 * Phone number display and real forms; see {@link com.videogo.user.utils.PhoneNoUtil}.
 */
public class PhoneNoUtil extends com.videogo.user.utils.PhoneNoUtil {
}
