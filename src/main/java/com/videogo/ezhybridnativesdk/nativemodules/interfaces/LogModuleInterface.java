/*
 * Declares the sink a host implements for React Native page logging: level-tagged log lines, page
 * and event logs, JSON logs, crash reports and scene error reports.
 */
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/**
 * Where the log calls of React Native pages go.
 */
public interface LogModuleInterface {
    void xlogAction(int logLevel, String msg);

    void dclogAction(int pageId);

    void dclogJSON(String logJson);

    void actionDclog(int logEvent, int refresh);

    void jsonDclog(String jsonStr, int refresh);

    void crashReport(String bizName, String bizVer, String bizProps, String error, String stack);

    void sceneErrorLog(String sceneId, String sceneType, int displayCode, String displayDesc);
}
