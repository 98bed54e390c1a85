package com.videogo.personalinfo.utils;

/**
 * Phone number display and real forms for the personal info screens; see
 * {@link com.videogo.user.utils.PhoneNoUtil}.
 */
public class PhoneNoUtil extends com.videogo.user.utils.PhoneNoUtil {
}
