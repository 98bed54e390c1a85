package com.videogo.util;

import android.text.TextUtils;

import com.videogo.exception.ExtraException;

import java.util.regex.Pattern;

/**
 * Checks of what a user types, made on the phone before anything is sent. A text that does not
 * pass throws an ExtraException whose code tells what is wrong.
 */
public class LocalValidate {
    /** Password: empty, shorter than 6, longer than 16, one character repeated. */
    public static final int PASSWORD_IS_NULL = 410012;
    public static final int PASSWORD_TOO_SHORT = 410013;
    public static final int PASSWORD_TOO_LONG = 410014;
    public static final int PASSWORD_SAME_CHARACTER = 410015;
    /** Landline number: empty, not a landline number. */
    public static final int FIX_PHONE_IS_NULL = 410019;
    public static final int FIX_PHONE_INVALID = 410020;
    /** Mobile number: empty, not a mobile number. */
    public static final int PHONE_IS_NULL = 410021;
    public static final int PHONE_INVALID = 410022;
    /** Device serial number: empty, not of the serial's form. */
    public static final int SERIAL_IS_NULL = 410026;
    public static final int SERIAL_INVALID = 410030;
    /** Names: empty, holding characters a name may not hold, of a length not allowed. */
    public static final int NAME_IS_NULL = 410032;
    public static final int NAME_INVALID = 410033;
    public static final int NAME_LENGTH = 410034;
    /** E-mail address not of an address's form. */
    public static final int EMAIL_INVALID = 410035;

    public static final int PASSWORD_MIN = 6;
    public static final int PASSWORD_MAX = 16;
    public static final int NAME_MAX = 32;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{6,20}$");
    private static final Pattern FIX_PHONE = Pattern.compile("^[0-9][0-9-]{5,19}$");
    private static final Pattern SERIAL = Pattern.compile("^[A-Za-z0-9]{9}$");
    private static final Pattern NAME_FORBIDDEN = Pattern.compile(".*[\\\\/:*?\"<>|'%0-9].*");

    public void localValidateNewPsw(String password) throws ExtraException {
        if (TextUtils.isEmpty(password)) {
            throw new ExtraException("password is empty", PASSWORD_IS_NULL);
        }
        if (password.length() < PASSWORD_MIN) {
            throw new ExtraException("password too short", PASSWORD_TOO_SHORT);
        }
        if (password.length() > PASSWORD_MAX) {
            throw new ExtraException("password too long", PASSWORD_TOO_LONG);
        }
        if (ValidateUtil.isPwdCharsAllSame(password)) {
            throw new ExtraException("password of one character", PASSWORD_SAME_CHARACTER);
        }
    }

    public void localValidatSerialNo(String serialNo) throws ExtraException {
        if (TextUtils.isEmpty(serialNo)) {
            throw new ExtraException("serial number is empty", SERIAL_IS_NULL);
        }
        if (!SERIAL.matcher(serialNo).matches()) {
            throw new ExtraException("not a serial number", SERIAL_INVALID);
        }
    }

    public void localValidateEmail(String email) throws ExtraException {
        if (TextUtils.isEmpty(email) || !EMAIL.matcher(email).matches()) {
            throw new ExtraException("not an e-mail address", EMAIL_INVALID);
        }
    }

    /** A nickname: not empty, at most NAME_MAX characters. */
    public void localValidateNickNameString(String name) throws ExtraException {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            throw new ExtraException("name is empty", NAME_IS_NULL);
        }
        if (name.length() > NAME_MAX) {
            throw new ExtraException("name too long", NAME_LENGTH);
        }
    }

    /** A person's name: like a nickname, and without digits or the characters names may not hold. */
    public void localValidateContactString(String name) throws ExtraException {
        localValidateNickNameString(name);
        if (NAME_FORBIDDEN.matcher(name).matches()) {
            throw new ExtraException("not a name", NAME_INVALID);
        }
    }

    public void localValidatePhoneNum(String phone) throws ExtraException {
        if (TextUtils.isEmpty(phone)) {
            throw new ExtraException("phone number is empty", PHONE_IS_NULL);
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ExtraException("not a phone number", PHONE_INVALID);
        }
    }

    public void localValidateFixPhoneNum(String phone) throws ExtraException {
        if (TextUtils.isEmpty(phone)) {
            throw new ExtraException("landline number is empty", FIX_PHONE_IS_NULL);
        }
        if (!FIX_PHONE.matcher(phone).matches()) {
            throw new ExtraException("not a landline number", FIX_PHONE_INVALID);
        }
    }
}
