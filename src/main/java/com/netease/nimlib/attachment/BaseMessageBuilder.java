package com.netease.nimlib.attachment;

import android.text.TextUtils;

import com.netease.nimlib.ipc.RequestHandler;
import com.netease.nimlib.network.request.model.Request;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import org.json.JSONObject;

import java.util.List;

/**
 * Sends messages through a request handler and keeps their state: sending until the server
 * answers, then success with the server's time, or fail.
 */
public abstract class BaseMessageBuilder {

    /** Told what became of a sent message, so that its store can follow. */
    public abstract static class Callback {
        public abstract void onMessageSent(BaseMessage msg);

        public abstract void onMessageUpdated(BaseMessage msg, long time, long height);
    }

    private static RequestHandler defaultHandler;

    /** The handler messages sent without one go through. */
    public static void setDefaultHandler(RequestHandler handler) {
        defaultHandler = handler;
    }

    public static Request send(final BaseMessage msg, boolean resend, RequestHandler requestHandler,
            final Callback callback) {
        msg.setStatus(MsgStatusEnum.sending);
        Request request = new Request(msg, resend, new Request.Listener() {
            @Override
            public void onResponse(Request request, long time, long height) {
                msg.setStatus(MsgStatusEnum.success);
                callback.onMessageUpdated(msg, time, height);
            }

            @Override
            public void onFailure(Request request, int code) {
                msg.setStatus(MsgStatusEnum.fail);
            }
        });
        callback.onMessageSent(msg);
        if (requestHandler == null) {
            msg.setStatus(MsgStatusEnum.fail);
        } else {
            requestHandler.sendRequest(request);
        }
        return request;
    }

    public static void sendAll(List<BaseMessage> messages, Callback callback) {
        for (BaseMessage message : messages) {
            send(message, false, defaultHandler, callback);
        }
    }

    /** Sets what the extra JSON carries: the sender's remote extension ("ext") and content ("content"). */
    public static void applyExtra(BaseMessage msg, String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return;
        }
        try {
            JSONObject extra = new JSONObject(extraJson);
            if (extra.has("ext")) {
                msg.setRemoteExtension(ExtensionUtils.parseExtension(extra.getString("ext")));
            }
            if (extra.has("content") && msg.getContent() == null) {
                msg.setContent(extra.getString("content"));
            }
        } catch (Exception e) {
            com.netease.nimlib.log.LogHelper.info("bad message extra: " + e);
        }
    }
}
