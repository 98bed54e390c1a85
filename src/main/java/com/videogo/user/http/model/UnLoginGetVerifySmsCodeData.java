package com.videogo.user.http.model;

/**
 * For an account whose code is sent by the user (upstream SMS): the number to text, the text to
 * send and the carrier it goes through.
 */
public class UnLoginGetVerifySmsCodeData {
    public String phone;
    public String msg;
    public String carrier;

    public String getPhone() {
        return phone;
    }

    public String getMsg() {
        return msg;
    }

    public String getCarrier() {
        return carrier;
    }
}
