/*
 * Tracks the front activity and times how long each entry shown in an EZReactActivity stays up,
 * logging a pair of PageActionEvents when it ends. onPageResumed must run first: it stores the
 * front activity as a weak reference and, for an EZReactActivity, reads its private mBiz field by
 * reflection and stamps a show time. onRnPageShow and onPagePaused compare that stamp with the
 * current time. Entry names and show times per activity live in WeakHashMaps shared through the
 * single INSTANCE.
 */
package com.videogo.yssdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageActionEvent;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class LifeCycleManager {
    public static LifeCycleManager INSTANCE = new LifeCycleManager();
    public WeakReference<Activity> currentActivity;
    public String rnBiz = null;
    /**
     * With weak keys, an entry is dropped once its activity is no longer strongly reachable;
     * onPageDestroyed also removes EZReactActivity entries directly.
     */
    public Map<Activity, String> rnEntryMap = new WeakHashMap<>();
    public Map<Activity, Long> rnShowTimeMap = new WeakHashMap<>();

    public static LifeCycleManager getInstance(){
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        if(currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }

    public String getCurrentPageName(){
        if(currentActivity==null||currentActivity.get()==null){
            return "";
        }
        return getPageName(currentActivity.get());
    }

    public String getCurrentRnBiz() {
        return rnBiz;
    }

    public String getRootPageName() {
        if (currentActivity == null || currentActivity.get() == null) {
            return "";
        }
        return getPageName(getRootActivity(currentActivity.get()));
    }

    public void onPageCreated(Activity activity) {
        // Each created activity starts with an empty entry name, which onRnPageShow treats as
        // nothing shown yet.
        rnEntryMap.put(activity, "");
    }

    public void onPageResumed(Activity activity) {
        if(activity != null){
            currentActivity = new WeakReference<>(activity);
            // A failed field read is caught and printed; because the show time is stored after the
            // read, such a failure also leaves the show time unset.
            try {
                if (activity instanceof EZReactActivity) {
                    Field field = EZReactActivity.class.getDeclaredField("mBiz");
                    field.setAccessible(true);
                    // rnBiz is replaced only on an EZReactActivity resume, so it keeps its last
                    // value while other activities are in front.
                    rnBiz = (String) field.get(activity);
                    rnShowTimeMap.put(activity, System.currentTimeMillis());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onPagePaused(Activity activity) {
        if (activity instanceof EZReactActivity) {
            Long showTime = rnShowTimeMap.get(activity);
            // The show time is not cleared here; the next onPageResumed overwrites it.
            if (showTime != null && showTime > 0) {
                PageActionEvent pv = new PageActionEvent(getPageName(activity), 1);
                // Math.max keeps the duration from going negative: shown at 5000 and paused at
                // 4900 gives 0, not -100.
                PageActionEvent pd = new PageActionEvent(getPageName(activity), 2, Math.max(System.currentTimeMillis() - showTime, 0));
                pv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),
                        PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                pd.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),
                        PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                OblatixLog.log(pv);
                OblatixLog.log(pd);
            }
        }
    }

    public void onPageDestroyed(Activity activity) {
        if (activity instanceof EZReactActivity) {
            try {
                rnEntryMap.remove(activity);
                rnShowTimeMap.remove(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onRnPageShow(String curRnEntry) {
        if(currentActivity == null) {
            return;
        }
        Activity activity = currentActivity.get();
        if (activity == null) {
            return;
        }
        String rnEntryName = rnEntryMap.get(activity);
        // Empty covers both the "" from onPageCreated and null when no entry was stored; timing of
        // the new entry starts without logging.
        if(TextUtils.isEmpty(rnEntryName)) {
            rnShowTimeMap.put(activity, System.currentTimeMillis());
            rnEntryMap.put(activity, curRnEntry);
        } else if(!TextUtils.equals(rnEntryName, curRnEntry)){
            Long showTime = rnShowTimeMap.get(activity);
            // Without a positive show time, nothing is logged and the entry name is not replaced.
            if (showTime != null && showTime > 0L) {
                PageActionEvent pv = new PageActionEvent(getPageName(activity), 1);
                PageActionEvent pd = new PageActionEvent(getPageName(activity), 2, Math.max(System.currentTimeMillis() - showTime, 0));
                pv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),
                        PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                pd.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),
                        PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                OblatixLog.log(pv);
                OblatixLog.log(pd);
                rnShowTimeMap.put(activity, System.currentTimeMillis());
                rnEntryMap.put(activity, curRnEntry);
            }
        }
    }

    private String getPageName(Activity activity) {
        if(activity == null) {
            return "";
        }
        if(activity instanceof EZReactBizActivity) {
            String rnEntryName = rnEntryMap.get(activity);
            if(TextUtils.isEmpty(rnEntryName)) {
                return activity.getLocalClassName();
            }
            // Only an EZReactBizActivity gets the suffix: local class name "a.MainPage" with entry
            // "home" gives "a.MainPage_home".
            return activity.getLocalClassName() + "_" + rnEntryName;
        } else {
            return activity.getLocalClassName();
        }
    }

    private Activity getRootActivity(Activity activity) {
        // Recurses up getParent() until it reaches an activity with no parent; a null input is
        // returned unchanged.
        if(activity != null && activity.getParent() != null) {
            return getRootActivity(activity.getParent());
        }
        return activity;
    }
}
