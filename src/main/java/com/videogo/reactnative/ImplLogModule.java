/*
 * Connects the hybrid SDK's logging callbacks to the app's logging, analytics and crash-reporting
 * tools. Plain log messages go to LogUtil at a level chosen from an integer. Analytics events go
 * to OblatixLog, and event-id events are also forwarded to the business-flow log and to the ysSdk
 * service found through XRouter. Script errors are sent to Bugly as a caught exception with
 * attached user data. Scene errors are forwarded only for the RNHotUpdate scene.
 */
package com.videogo.reactnative;

import android.content.Context;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.oblatix.xrouter.XRouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.log.control.AppActionEvent;
import com.videogo.log.flow.biz.BizFlowManager;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.reactnative.log.RnUpdateScene;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.YsSdkNavigator;

public class ImplLogModule implements LogModuleInterface {
    @Override
    public void xlogAction(int logLevel, String msg) {
        // Level 1 maps to debug, 2 to warning and 3 to error. Any other value, such as 0 or 4, is
        // logged at info. All messages use the tag "RN".
        switch (logLevel) {
            case 1:
                LogUtil.d("RN", msg);
                break;
            case 2:
                LogUtil.w("RN", msg);
                break;
            case 3:
                LogUtil.e("RN", msg);
                break;
            default:
                LogUtil.i("RN", msg);
                break;
        }
    }

    @Override
    public void dclogAction(int pageId) {
        // Uses the normal, non-instant upload path.
        actionDclog(pageId, 0);
    }

    @Override
    public void dclogJSON(String logJson) {
        jsonDclog(logJson, 0);
    }

    /**
     * 按事件 id 打点
     * @param logEvent 打点 id
     * @param refresh 0 普通上报，其他 即时上报
     */
    @Override
    public void actionDclog(int logEvent, int refresh) {
        AppActionEvent event = new AppActionEvent(logEvent);
        // Attaches the device serial and model of the page that is currently registered with
        // PageDeviceInfoManager. The event is tagged with whichever device that singleton holds
        // when this is called.
        event.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(),
                PageDeviceInfoManager.getInstance().getPageDeviceModel());
        // Example: refresh 0 gives LogType.NORMAL. Refresh 1 or -1 gives LogType.INSTANT.
        OblatixLog.log(event, refresh == 0 ? LogType.NORMAL : LogType.INSTANT);

        // 业务流打点
        BizFlowManager.getInstance().log(logEvent);

        // 组件(ysSdk)打点
        YsSdkNavigator router = XRouter.getRouter().create(YsSdkNavigator.class);
        // The same event id reaches three places: OblatixLog, BizFlowManager, and here the ysSdk
        // service with an empty second argument.
        router.getYsSdkService().onUserAction(logEvent, "");
    }


    /**
     * 以 json 打点，{"reportType":0,"subModule":1,"behaviorPath":"activity/ysm/mallhome","eventCode":"browsehomepage"}
     * @param jsonStr 打点内容
     * @param refresh 0 普通上报，其他 即时上报
     */
    @Override
    public void jsonDclog(String jsonStr, int refresh) {
        // The JSON string is passed through as a single-element array without being parsed.
        OblatixLog.log(new String[]{jsonStr}, refresh == 0 ? LogType.NORMAL : LogType.INSTANT);
    }


    /**
     * 上报 RN 异常到 Bugly
     */
    @Override
    public void crashReport(String bizName, String bizVer, String bizProps, String error, String stack){
        Context context = LocalInfo.getInstance().getContext();
        // The five values are set as Bugly user data before the exception is posted, so they go
        // along with this report.
        CrashReport.putUserData(context, "bizName", bizName);
        CrashReport.putUserData(context, "bizVer", bizVer);
        CrashReport.putUserData(context, "bizProps", bizProps);
        CrashReport.putUserData(context, "errorMessage", error);
        CrashReport.putUserData(context, "errorStack", stack);
        try {
            Throwable ex = new Throwable();
            StackTraceElement [] traceElements = new StackTraceElement[1];
            // Builds a single synthetic stack frame. bizName fills the class slot, bizVer the
            // method slot, bizProps the file slot, and the line is 0. This lets Bugly group
            // reports by business name and version.
            traceElements[0] = new StackTraceElement(bizName,bizVer,bizProps,0);
            ex.setStackTrace(traceElements);
            // The JavaScript error and stack travel in the message. The synthetic Throwable is the
            // cause.
            CrashReport.postCatchedException(new OblatixRNException("Error:" + error + ", Stack:" + stack, ex));
        } catch (Throwable e) {
            // Any failure while building or posting the report is printed and swallowed, so the
            // caller never sees it.
            e.printStackTrace();
        }
    }

    @Override
    public void sceneErrorLog(String sceneId, String sceneType, int displayCode, String displayDesc) {
        // Switching on a null sceneId throws NullPointerException. Unknown scene ids are ignored.
        switch (sceneId) {
            case "RNHotUpdate" : // 场景id
                // valueOf throws IllegalArgumentException if sceneType is not the exact name of an
                // RnUpdateScene constant. Such a scene type is logged and skipped.
                RnUpdateScene rnUpdateSceneType;
                try {
                    rnUpdateSceneType = RnUpdateScene.valueOf(sceneType); // 转换场景类型
                } catch (IllegalArgumentException e) {
                    LogUtil.w("RN", "Unknown scene type: " + sceneType);
                    break;
                }
                EzvizSceneLog.with(sceneId).sceneError(SceneErrorLogInfo.builder()
                        .sceneInfo(rnUpdateSceneType).errorCode(displayCode).errorDesc(displayDesc).build());
                break;
            default:
                break;
        }
    }

}
