package com.netease.nimlib.ipc;

import com.netease.nimlib.network.request.model.Request;

/** Carries requests to the IM server; answers come back through the request. */
public interface RequestHandler {
    void sendRequest(Request request);
}
