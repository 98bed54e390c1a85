package com.netease.nimlib.analyze.common.task;

/** The outcome of one request: the address, the HTTP code (0 when none came) and the error, if any. */
public final class HttpResponse {
    public final String url;
    public final int code;
    public final Throwable error;
    public final String body;

    HttpResponse(String url, int code, String body, Throwable error) {
        this.url = url;
        this.code = code;
        this.body = body;
        this.error = error;
    }
}
