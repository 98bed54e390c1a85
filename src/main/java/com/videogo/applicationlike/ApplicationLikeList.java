/*
 * Holds the IApplicationLike modules and also implements IApplicationLike itself, forwarding each
 * lifecycle callback to every module in list order. add rejects null, nested lists and a second
 * instance of a class already present, then sorts by getLevel ascending. attachBaseContext has to
 * run first, because it records the process name. Every other callback is skipped unless that name
 * is one of SUPPORT_PROCESS_NAMES. Each module call is wrapped so that an Exception or Error
 * thrown by one module does not stop the rest.
 */
package com.videogo.applicationlike;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 *  管理IApplicationLike{@link IApplicationLike}的容器，所有接口一致
 *  替代application生命周期，将所有application周期对应回调调用一次{@link ApplicationLikeList}。
 */
public class ApplicationLikeList extends LinkedList<IApplicationLike> implements IApplicationLike {

    public static final String TAG = "ApplicationLikeList";

    /**
     * This stays null until attachBaseContext. TextUtils.equals returns false for null against
     * each supported name, so before that call every filtered callback returns early.
     */
    public String processName;

    /**
     * 支持该sdk的进程
     */
    public static final String[] SUPPORT_PROCESS_NAMES = new String[] {"com.oblatix.enjoylife","com.oblatix.enjoylife:hybrid"};


    /**
     * This is a linear search over the supported names, with exact string match and case counting.
     */
    private boolean isSupportProcess() {
        boolean isSupportProcess = false;
        for (String supportProcessName : SUPPORT_PROCESS_NAMES) {
            if (TextUtils.equals(this.processName, supportProcessName)) {
                isSupportProcess = true;
                break;
            }
        }
        return isSupportProcess;
    }

    public ApplicationLikeList() {
    }

    @Override
    public void attachBaseContext(Context base) {
        this.processName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + this.processName);
        // attachBaseContext is forwarded in every process, unlike the other callbacks, which are
        // filtered by process.
        for (IApplicationLike ll : this) {
            try {
                ll.attachBaseContext(base);
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean contains(Object o) {
        // 防止重复添加
        for (IApplicationLike ll : this) {
            // Modules are treated as duplicates when they have the same runtime class, whatever
            // their fields: two instances of one class clash, but a subclass does not clash with
            // its parent. add checks for null before calling this.
            if (ll.getClass() == o.getClass()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLevel() {
        // The container reports level 0, but add refuses to hold another list anyway.
        return 0;
    }

    @Override
    public void onApplicationInit() {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onApplicationInit");
        for (IApplicationLike ll : this) {
            try {
                ll.onApplicationInit();
            } catch (Exception e) {
                // The failing module's class is logged so that a broken init can be traced to a
                // module.
                Log.d("onApplicationInitError",""+ ll.getClass());
                e.printStackTrace();
            } catch(Error e) {
                Log.d("onApplicationInitError",""+ ll.getClass());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onConfigurationChanged");
        for (IApplicationLike ll : this) {
            try {
                ll.onConfigurationChanged(newConfig);
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onCreate");
        for (IApplicationLike ll : this) {
            try {
                ll.onCreate();
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onLowMemory");
        for (IApplicationLike ll : this) {
            try {
                ll.onLowMemory();
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsGranted() {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onPermissionsGranted");
        for (IApplicationLike ll : this) {
            try {
                ll.onPermissionsGranted();
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTerminate() {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onTerminate");
        for (IApplicationLike ll : this) {
            try {
                ll.onTerminate();
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (!isSupportProcess()) {
            return;
        }
        LogUtil.i(TAG, "onTrimMemory");
        for (IApplicationLike ll : this) {
            try {
                ll.onTrimMemory(level);
            } catch (Exception e) {
                e.printStackTrace();
            } catch(Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean add(IApplicationLike object) {
        // A nested ApplicationLikeList is refused, so the lists never hold one another and
        // callbacks cannot be forwarded twice.
        if(object == null || object instanceof ApplicationLikeList) {
            return false;
        }
        if (!contains(object)) {
            boolean result = super.add(object);
            if(result) {
                Log.i(TAG, "container size:" + this.size());
                // sort them
                Collections.sort(this, new Comparator<IApplicationLike>() {
                    @Override
                    public int compare(IApplicationLike lhs, IApplicationLike rhs) {
                        return lhs.getLevel() - rhs.getLevel();
                    }
                });
            }
            return result;
        }
        return false;
    }
}
