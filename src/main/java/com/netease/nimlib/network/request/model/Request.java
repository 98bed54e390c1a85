package com.netease.nimlib.network.request.model;

import com.netease.nimlib.attachment.BaseMessage;

/**
 * A message on its way to the server. The transport answers it with the time and height the
 * server gave the message, or with a failure code.
 */
public class Request {

    public interface Listener {
        void onResponse(Request request, long time, long height);

        void onFailure(Request request, int code);
    }

    private final BaseMessage message;
    private final boolean resend;
    private final Listener listener;

    public Request(BaseMessage message, boolean resend, Listener listener) {
        this.message = message;
        this.resend = resend;
        this.listener = listener;
    }

    public BaseMessage getMessage() {
        return message;
    }

    public boolean isResend() {
        return resend;
    }

    public void onResponse(long time, long height) {
        listener.onResponse(this, time, height);
    }

    public void onFailure(int code) {
        listener.onFailure(this, code);
    }
}
