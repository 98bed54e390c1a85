/*
 * Singleton pool of inflated home-page views: one main tab page and one top menu view per group
 * id, held in a concurrent map. init or releasePool must run before any top menu inflation,
 * because only they set the LayoutInflater used for it; both also empty the map. Cached views are
 * reused only while detached, since an Android view can have one parent at a time; otherwise a
 * fresh view is inflated. preInflateViews fills the map from the known groups and then drops
 * entries whose group no longer exists.
 */
package com.videogo.home.cameralist;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.WorkerThread;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.homepage.R;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于缓存常用的View
 */
public enum  ViewCachePool {
    INSTANCE;

    //全部设备视图
    public View homePageResourceListView;
    //顶部菜单视图缓存池，key为分组id
    public ConcurrentHashMap<Integer, View> topMenuViews = new ConcurrentHashMap<>();
    public static final String TAG = "ViewCachePool";
    public Context mContext;
    public LayoutInflater layoutInflater;
    public View mainTabPage;

    public void init(Context context) {
        mContext = context;
        topMenuViews.clear();
        layoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * 清理无效的view
     */
    public void clearDeletedViews() {
        // Keys of deleted groups are collected first and removed in a second pass.
        Set<Map.Entry<Integer, View>> integers = topMenuViews.entrySet();
        List<Integer> toClear = new ArrayList<>();
        for (Map.Entry<Integer, View> entry : integers) {
            if (CameraGroupHelper.INSTANCE.getCameraGroupById(entry.getKey()) == null) {
                //group已经被删除了
                toClear.add(entry.getKey());
            }
        }
        for (Integer integer : toClear) {
            topMenuViews.remove(integer);
        }
    }

    /**
     * 首页主Tab页面（预加载或者使用时加载）
     */
    public View getMainTabPage() {
        // A null page, or one already attached to a parent, is replaced by a new inflation from
        // the LocalInfo context.
        if (mainTabPage == null || mainTabPage.getParent() != null) {
            mainTabPage = LayoutInflater.from(LocalInfo.getInstance().getContext()).inflate(R.layout.maintab_page, null);
            LogUtil.debugLog(TAG, "load main tab page + Looper" + Looper.myLooper());
        }
        return mainTabPage;
    }

    /**
     * 根据groupId获取缓存的View，缓存不可用时重新加载
     */
    public View getTopMenuItemByGroupId(int codeId) {
        View cachedView = topMenuViews.get(codeId);
        // An attached cached view is not returned; the new inflation replaces it in the map.
        if ((cachedView != null) && (cachedView.getParent() == null)) {
            return cachedView;
        }

        View needInflateView = inflateTopMenuItem();
        topMenuViews.put(codeId, needInflateView);
        return needInflateView;
    }

    public View inflateTopMenuItem() {
        LogUtil.debugLog(TAG, "load top menu + Looper" + Looper.myLooper());
        return layoutInflater.inflate(R.layout.home_page_tab_group, null);
    }

    /**
     * 根据groupId获取缓存的View, 如果未创建则进行加载
     */
    public View preInflateTopMenuItemByGroupId(int codeId) {
        // Unlike getTopMenuItemByGroupId, this returns the cached view even when it is attached.
        View view = topMenuViews.get(codeId);
        if (view != null) {
            return view;
        }
        view = inflateTopMenuItem();
        topMenuViews.put(codeId, view);
        return view;
    }

    //根据已知的分组信息预加载TopMenu(耗时操作)
    @WorkerThread
    public void preInflateViews() {
        // Does nothing until a context is set; any exception is printed and the remaining groups
        // and cleanup are skipped.
        if (mContext == null) {
            return;
        }
        try {
            List<CameraGroupWrapper> cameraGroupWrappers = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
            for (CameraGroupWrapper cameraGroupWrapper : cameraGroupWrappers) {
                preInflateTopMenuItemByGroupId(cameraGroupWrapper.getId());
            }
            clearDeletedViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步预加载首页主Tab页面
     */
    public void preLoadViewsAsync() {
        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Assigned from a pool thread; getMainTabPage still replaces it if it is null or
                // attached when read.
                ViewCachePool.this.mainTabPage = LayoutInflater.from(LocalInfo.getInstance().getContext()).inflate(R.layout.maintab_page, null);
            }
        });
    }

    /**
     * 释放缓存池
     */
    public void releasePool() {
        // Uses the context from LocalInfo rather than one passed in, unlike init.
        mContext = LocalInfo.getInstance().getContext();
        topMenuViews.clear();
        layoutInflater = LayoutInflater.from(mContext);
    }

}
