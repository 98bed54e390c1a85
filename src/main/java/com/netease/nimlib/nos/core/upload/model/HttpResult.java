package com.netease.nimlib.nos.core.upload.model;

/** The answer of the upload server: its HTTP code and body. */
public class HttpResult {
    private final int code;
    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
