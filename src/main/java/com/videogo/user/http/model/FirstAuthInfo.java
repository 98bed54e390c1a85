package com.videogo.user.http.model;

/**
 * First step of the human check before an SMS code is sent: status 1 means a captcha must be solved
 * with the captcha settings in data (JSON text), 0 means the code can be asked for at once.
 */
public class FirstAuthInfo {
    public int status;
    public String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
