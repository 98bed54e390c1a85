/*
 * Records app crashes in stored SDK variables and, on launch, turns them into a stability report
 * about once a day. logAppCrash appends a crash to APP_CRASH_INFO, but only on the first call for
 * the shared instance. onAppLaunch counts launches in APP_LAUNCH_TIMES while less than a day has
 * passed since APP_CRASH_CHECK_TIME. Once a day or more has passed, it logs an AppAvailableInfo
 * and resets all three variables.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.Gson;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.data.YsSdkVariable;

import java.util.ArrayList;
import java.util.List;

public class YsLogController {
    public static YsLogController INSTANCE = new YsLogController();
    public boolean crashFlag = false;

    public static YsLogController getInstance() {
        return INSTANCE;
    }

    public void logAppCrash(String crashMessage, String crashDetail) {
        // The flag is set before any work, so every later call is ignored, even if this one fails
        // partway.
        if (!this.crashFlag) {
            this.crashFlag = true;
            // Loads the stored variables first if they are not ready, using the context held by
            // LocalInfo.
            if (YsSdkVariable.getSharedPreferences() == null) {
                YsSdkVariable.init(LocalInfo.getInstance().getContext());
            }
            ArrayList<AppCrashInfo> list = YsSdkVariable.APP_CRASH_INFO.get();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (crashMessage == null) {
                crashMessage = "";
            }
            // Character 10 is the line feed. A detail with no line feed gives index -1, substring
            // throws, and the catch keeps the message without any detail.
            if (crashDetail != null) {
                try {
                    // Append only the first line of the detail
                    crashMessage = crashMessage + "(" + crashDetail.substring(0, crashDetail.indexOf(10)) + ")";
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            list.add(new AppCrashInfo(System.currentTimeMillis(), crashMessage));
            // The whole list is written back, so stored crashes pile up until the next report
            // clears them.
            YsSdkVariable.APP_CRASH_INFO.set(list);
        }
    }

    public void onAppLaunch() {
        long longValue = YsSdkVariable.APP_CRASH_CHECK_TIME.get().longValue();
        long currentTimeMillis = System.currentTimeMillis();
        // A stored time of 0 means no window has started; that case falls through to the reset at
        // the end.
        if (longValue != 0) {
            long elapsed = currentTimeMillis - longValue;
            // A negative gap, from the clock moving backwards, also falls through and restarts the
            // window.
            if (elapsed >= 0) {
                // Within one day of the last report only count the launch
                if (elapsed < 86400000) {
                    YsSdkVariable.APP_LAUNCH_TIMES.set(Integer.valueOf(YsSdkVariable.APP_LAUNCH_TIMES.get() + 1));
                    return;
                }
                List<AppCrashInfo> list = YsSdkVariable.APP_CRASH_INFO.get();
                AppAvailableInfo appAvailableInfo = new AppAvailableInfo();
                appAvailableInfo.setLt(Long.valueOf(longValue));
                appAvailableInfo.setCount(YsSdkVariable.APP_LAUNCH_TIMES.get());
                appAvailableInfo.setDomain("app_stable");
                if (list == null || list.size() == 0) {
                    appAvailableInfo.setScore(100);
                    appAvailableInfo.setErrorCount(0);
                } else {
                    appAvailableInfo.setErrorCount(list.size());
                    ArrayList arrayList = new ArrayList();
                    for (AppCrashInfo crashInfo : list) {
                        arrayList.add(crashInfo.getCrashInfo());
                    }
                    appAvailableInfo.setExtra(new Gson().toJson(arrayList));
                    int errorCount = appAvailableInfo.getErrorCount();
                    int count = appAvailableInfo.getCount();
                    // Up to 70 points from the crash count plus up to 30 from the crash rate per launch
                    appAvailableInfo.setScore((int) (Math.max(70.0d - (Math.sqrt((double) errorCount) * 10.0d), 0.0d) + ((double) (30 - ((errorCount * Math.min(count / 5, 1)) * 30) / count))));
                }
                OblatixLog.log(appAvailableInfo);
                // The new window starts now. It counts this launch as 1 and begins with no
                // crashes.
                YsSdkVariable.APP_CRASH_CHECK_TIME.set(Long.valueOf(currentTimeMillis));
                YsSdkVariable.APP_LAUNCH_TIMES.set(1);
                YsSdkVariable.APP_CRASH_INFO.set(new ArrayList());
                return;
            }
        }
        // The first launch, or a clock that moved backwards, starts a fresh window counting this
        // launch.
        YsSdkVariable.APP_CRASH_CHECK_TIME.set(Long.valueOf(currentTimeMillis));
        YsSdkVariable.APP_LAUNCH_TIMES.set(1);
        YsSdkVariable.APP_CRASH_INFO.set(new ArrayList());
    }
}
