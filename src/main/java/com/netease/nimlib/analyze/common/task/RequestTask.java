/*
 * Runs one HTTP request on whichever executor thread runs it, then posts the outcome to the owner
 * manager's main-looper Handler, where the stored Callback2 receives the response's URL, code and
 * error. HttpTaskManager creates each task in send once init has set up its Handler.
 */
package com.netease.nimlib.analyze.common.task;

import java.util.Map;

/**
 * 分析数据HTTP请求任务[com.netease.nimlib.analyze.common.task.RequestTask]<br/>
 */
public final class RequestTask implements Runnable {

    public final HttpTaskManager owner;

    public String url;
    public Map<String, String> params;
    public String body;

    public Callback2 callback;

    public boolean autoBuildBody;

    public RequestTask(HttpTaskManager owner, String url, Map<String, String> params, String body, Callback2 callback, boolean autoBuildBody) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.body = body;
        this.callback = callback;
        this.autoBuildBody = autoBuildBody;
    }

    @Override
    public final void run() {
        // autoBuildBody picks the HttpClient overload: true sends body together with params, false
        // sends params only and ignores body.
        final HttpResponse response = autoBuildBody ? HttpClient.send(url, params, body) : HttpClient.send(url, params);
        HttpTaskManager.getHandler(owner).post(new Runnable() {
            @Override
            public final void run() {
                // Runs on the main looper for every result, success or failure; a null callback
                // just drops the response.
                if (RequestTask.getCallback(RequestTask.this) != null) {
                    Callback2 callback = RequestTask.getCallback(RequestTask.this);
                    callback.onError(response.url, response.code, response.error);
                }
            }
        });
    }

    public static Callback2 getCallback(RequestTask requestTask) {
        return requestTask.callback;
    }

}
