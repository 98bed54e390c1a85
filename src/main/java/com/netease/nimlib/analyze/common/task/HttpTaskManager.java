package com.netease.nimlib.analyze.common.task;

import android.content.Context;
import android.os.Handler;

import com.netease.nimlib.analyze.common.executor.NamedExecutor;
import com.netease.nimlib.analyze.common.executor.NamedThreadFactory;

import java.util.Map;

/**
 * 分析数据HTTP上报任务调度器[com.netease.nimlib.analyze.common.task.HttpTaskManager]<br/>
 */
public final class HttpTaskManager {

    public boolean initialized = false;
    public NamedExecutor executor; // 分析数据HTTP上报线程池
    public Handler handler;

    public static HttpTaskManager instance;

    public static Handler getHandler(HttpTaskManager manager) {
        return manager.handler;
    }

    /**
     * 获取单例
     */
    public static synchronized HttpTaskManager getInstance() {
        // The class lock allows only one instance to be created, but send still drops work until
        // init is called.
        if (instance == null) {
            instance = new HttpTaskManager();
        }
        return instance;
    }

    /**
     * 初始化任务调度器
     *
     * @param context Context
     */
    public final void init(Context context) {
        // Later calls are ignored, so the first context's main looper receives every callback.
        if (initialized) return;

        executor = new NamedExecutor("NIM_HTTP_TASK_EXECUTOR", new NamedThreadFactory()); // 实例化分析数据HTTP上报线程池
        // Request results are posted to this handler, so callbacks run on the main thread.
        handler = new Handler(context.getMainLooper());
        initialized = true;
    }

    /**
     * 将请求放入任务线程池执行
     *
     * @param url       请求URL
     * @param params    请求参数
     * @param body      请求体
     * @param listener  请求执行结果回调
     */
    public final void send(String url, Map<String,String> params, String body, Callback2 listener) {
        // Passing true means the body is sent along with the request.
        send(url, params, body, true, listener);
    }

    /**
     * 将请求放入任务线程池执行
     *
     * @param url           请求URL
     * @param params        请求参数
     * @param body          请求体
     * @param autoBuildBody 是否将请求体一并传入请求
     * @param listener      请求执行结果回调
     */
    public final void send(String url, Map<String,String> params, String body, boolean autoBuildBody, Callback2 listener) {
        // Before init, the request is dropped and the listener is never called.
        if (!initialized)
            return;
        executor.execute(new RequestTask(this, url, params, body, listener, autoBuildBody));
    }

}
