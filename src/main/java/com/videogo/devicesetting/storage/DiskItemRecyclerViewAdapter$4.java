/*
 * Handles a tap on a storage row's format button, but passes it through a user-action interceptor
 * before the real decision runs. onClick builds an AspectJ join point from the static clickPoint
 * and gives the interceptor a closure that can call handleClick. handleClick reads the storage's
 * whitelist and blacklist levels through the adapter's static forwarders. It then either reports
 * the storage to the listener with true or shows a danger or warn dialog. The static initializer
 * fills clickPoint before any click can reach onClick.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DiskItemRecyclerViewAdapter$4 implements View.OnClickListener {

    /**
     * The adapter and holder are captured at bind time, but holder.mItem is read only when the
     * button is tapped, so a rebound holder reports the storage it shows at that moment.
     */
    public final DiskItemRecyclerViewAdapter adapter;
    public final DiskItemRecyclerViewAdapter.ViewHolder holder;

    public DiskItemRecyclerViewAdapter$4(DiskItemRecyclerViewAdapter adapter, DiskItemRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static JoinPoint.StaticPart clickPoint = null;

    /**
     * With thresholds {1, 2}: whitelist 1 with a listener reports with true; whitelist 0 shows the
     * danger dialog for blacklist level 1 and the warn dialog otherwise. Any other whitelist
     * value, including 1 with no listener, falls to the blacklist checks: 2 or more warns, 1 shows
     * danger, and below 1 reports to the listener if one is set. Example: whitelist -1 and
     * blacklist 2 give the warn dialog.
     */
    public static final void handleClick(DiskItemRecyclerViewAdapter$4 clickListener, View view, JoinPoint joinPoint) {
        int blackListLevelFor = DiskItemRecyclerViewAdapter.getBlackListLevelFor(clickListener.adapter, clickListener.holder.mItem);
        int whiteListLevelFor = DiskItemRecyclerViewAdapter.getWhiteListLevelFor(clickListener.adapter, clickListener.holder.mItem);
        if (whiteListLevelFor == 1 && DiskItemRecyclerViewAdapter.getListener(clickListener.adapter) != null) {
            DiskItemRecyclerViewAdapter.getListener(clickListener.adapter).onListFragmentInteraction(clickListener.holder.mItem, true);
        } else if (whiteListLevelFor == 0) {
            if (blackListLevelFor == DiskItemRecyclerViewAdapter.getLevelThresholds()[0]) {
                DiskItemRecyclerViewAdapter.showBlacklistDangerDialogFor(clickListener.adapter, clickListener.holder.mItem);
            } else {
                DiskItemRecyclerViewAdapter.showBlacklistWarnDialogFor(clickListener.adapter, clickListener.holder.mItem);
            }
        } else if (blackListLevelFor >= DiskItemRecyclerViewAdapter.getLevelThresholds()[1]) {
            DiskItemRecyclerViewAdapter.showBlacklistWarnDialogFor(clickListener.adapter, clickListener.holder.mItem);
        } else if (blackListLevelFor >= DiskItemRecyclerViewAdapter.getLevelThresholds()[0]) {
            DiskItemRecyclerViewAdapter.showBlacklistDangerDialogFor(clickListener.adapter, clickListener.holder.mItem);
        } else if (DiskItemRecyclerViewAdapter.getListener(clickListener.adapter) != null) {
            DiskItemRecyclerViewAdapter.getListener(clickListener.adapter).onListFragmentInteraction(clickListener.holder.mItem, true);
        }
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DiskItemRecyclerViewAdapter.java", DiskItemRecyclerViewAdapter$4.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.DiskItemRecyclerViewAdapter$4", "android.view.View", "v", "", "void"), 143);
    }

    @Override
    public void onClick(View v) {
        try {
            // Carries this listener and the clicked view so the interceptor can see what was
            // tapped.
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            final YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new DiskItemRecyclerViewAdapter$4$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor or the handler propagate as they are, checked ones
            // included, because onClick cannot declare any.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
