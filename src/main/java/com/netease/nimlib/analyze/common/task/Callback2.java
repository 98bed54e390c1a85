package com.netease.nimlib.analyze.common.task;

/**
 * 异步请求执行结果回调[com.netease.nimlib.analyze.common.task.Callback2]<br/>
 */
public interface Callback2 {

    /**
     * 请求执行完成时的回调
     *
     * @param url       请求URL
     * @param code      请求响应码
     * @param throwable 请求异常
     */
    void onError(String url, int code, Throwable throwable);

}
