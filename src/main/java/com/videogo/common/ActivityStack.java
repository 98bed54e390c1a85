/*
 * Keeps a process-wide record of live activities in two places: an ordered list whose last entry
 * is the top of the stack, and a map of single-instance activities keyed by a caller-chosen
 * string. Callers push with addActivity or addSingleActivity and take entries out with
 * removeActivity or removeSingleActivity. The clear and finish methods only call finish() and
 * leave list entries in place; within this class, entries leave mActivitys only through
 * removeActivity. All lookups by type compare exact classes, so subclasses never match.
 */
package com.videogo.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity栈管理。<br>
*/
public class ActivityStack {

    /**
     * getInstance checks and sets this without locking, so calls from two threads at once could
     * each create an instance.
     */
    public static ActivityStack instance;
    public final HashMap<String, Activity> mSingleActivities = new HashMap<>();
    public List<Activity> mActivitys = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        if (null == instance) {
            instance = new ActivityStack();
        }

        return instance;
    }

    /**
     * 将Activity压入栈。
     *
     */
    public void addActivity(Activity activity) {
        mActivitys.add(activity);
    }

    /**
     * 添加单例的activity <br>
     *
     * @param key 单例activity的键
     * @param activity 单例的activity实例
     */
    public void addSingleActivity(String key, Activity activity) {
        // A null key or null activity is ignored. When the key is taken, the earlier activity is
        // removed from the map and finished before the new one is stored under that key.
        if (key != null && activity != null) {
            Activity beforeInstance = getSingleActivities().get(key);
            //如果key相同的实例存在，就销毁掉之前的实例
            if (beforeInstance != null) {
                getSingleActivities().remove(key);
                beforeInstance.finish();
            }
            getSingleActivities().put(key, activity);
        }
    }

    /**
     * 清楚主界面上面的Actvity
     */
    public void clearFirstTop(String examClass, boolean nextMain) {
        int position = 0;
        // The loop stops at i > 0, so index 0 is never matched and never finished; the break keeps
        // the topmost match.
        for (int i = mActivitys.size() - 1; i > 0; i--) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass().getName().equals(examClass)) {
                position = i;
                break;
            }
        }


        // Example: stack [A, B, C, D] with examClass naming B gives position 1; with nextMain
        // false D and C are finished, with nextMain true position becomes 0 and D, C and B are
        // finished. A class absent from the list, or present only at index 0, finishes nothing.
        if (position > 0) {
            if (nextMain) {
                position--;
            }
            for (int i = mActivitys.size() - 1; i > position; i--) {
                Activity activity = mActivitys.get(i);
                activity.finish();
            }
        }
    }

    public void clerarTop(Class<? extends Activity> ac) {

        //按界面类型而不是类名查找。
        int position = 0;
        // With no break, the scan keeps going downward and ends on the lowest match above index 0:
        // for [A, B, C, B, E] and ac = B, position is 1, so E, B and C are finished.
        for (int i = mActivitys.size() - 1; i > 0; i--) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass().equals(ac)) {
                position = i;
            }
        }


        if (position > 0) {
            for (int i = mActivitys.size() - 1; i > position; i--) {
                Activity activity = mActivitys.get(i);
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类型的Activity<br>
     *
     */
    public void finishActivity(Class<? extends Activity> ac) {
        // Finishes every instance of exactly this class, wherever it sits in the list.
        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass() == ac) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Calls finish() on each entry but leaves them all in mActivitys.
        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            activity.finish();
        }
    }

    public void finishAllSingleActivitys() {
        Iterator iterator = getSingleActivities().entrySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Map.Entry<String, Activity> entry = (Map.Entry<String, Activity>) iterator.next();
                Activity activity = entry.getValue();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        getSingleActivities().clear();
    }

    /**
     * 根据位置获取Activity。
     *
     */
    public Activity getActivity(int location) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return mActivitys.get(location);
    }

    /**
     * 获取当前的Activity<br>
     *
     */
    public Activity getCurrentActivity() {
        if (mActivitys.size() > 0) {

            return mActivitys.get(mActivitys.size() - 1);
        }
        return null;
    }

    /**
     * 获取前一个Activity。<br>
     *
     */
    public Activity getLastActivity() {
        // With fewer than two entries there is no previous activity, so null is returned.
        if (ActivityStack.getInstance().getSize() > 1) {
            return mActivitys.get(mActivitys.size() - 2);
        }
        return null;
    }

    /**
     * 根据指定类型找到栈中最下面的Activity<br>
     *
     */
    public Activity getLastActivityInstance(Class<? extends Activity> ac) {

        // Scanning from index 0 returns the lowest instance of the class, not the most recent one.
        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass() == ac) {
                return activity;
            }
        }
        return null;
    }

    public HashMap<String, Activity> getSingleActivities() {
        return mSingleActivities;
    }

    /**
     * 获取栈中Activity的数量。<br>
     *
     */
    public int getSize() {
        return mActivitys.size();
    }

    /**
     * 判断是否有指定类型的Activity在栈中 <br>
     *
     */
    public boolean hasActivity(Class<? extends Activity> ac) {

        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass() == ac) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从栈中移除指定的Activity。<br>
     *
     */
    public void removeActivity(Activity activity) {
        // Compares by identity and removes every occurrence, so an activity added twice is fully
        // dropped.
        Iterator<Activity> it = mActivitys.iterator();
        while (it.hasNext()) {
            Activity currenActivity = it.next();
            if (currenActivity == activity) {
                it.remove();
            }
        }
    }

    public void removeSingleActivity(Activity activity) {
        String removeKey = null;
        // Only the first key found for this activity is removed; any other key holding the same
        // instance stays.
        Iterator iterator = getSingleActivities().entrySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Map.Entry<String, Activity> entry = (Map.Entry<String, Activity>) iterator.next();
                Activity value = entry.getValue();
                if (activity == value) {
                    removeKey = entry.getKey();
                    break;
                }
            }
        }

        if (removeKey != null) {
            getSingleActivities().remove(removeKey);
        }
    }
}
