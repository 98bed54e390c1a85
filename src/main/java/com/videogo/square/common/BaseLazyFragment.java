/*
 * Base fragment that puts off loading until its view exists or it becomes visible. onCreateView
 * calls initView, marks isPrepared and calls lazyLoad. Each later visibility hint updates
 * isVisible and calls lazyLoad again through onVisible. So lazyLoad can run several times, and it
 * is left to check isPrepared and isVisible itself. onDestroyView clears isPrepared.
 */
package com.videogo.square.common;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.videogo.ui.BaseContract;
import com.videogo.ui.BaseFragment;

/**
 * 懒加载Fragment
 */
public abstract class BaseLazyFragment<T extends BaseContract.Presenter> extends BaseFragment<T> {
    public static final int PAGE_SIZE = 20;

    /**
     * A subclass must assign this in initView; onCreateView returns it as the fragment's view, and
     * the default initView leaves it null.
     */
    public View mMainView;//缓存Fragment
    public boolean isVisible;//判断Fragment是否可见
    public boolean isPrepared;//判断Fragment视图是否已经初始化完成
    public LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        initView(inflater, container, savedInstanceState);
        // Set before lazyLoad so that the first call already sees the view as ready.
        isPrepared = true;
        lazyLoad();
        return mMainView;
    }

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a lazyLoad run while the view is gone can tell there is no view to fill.
        isPrepared = false;
    }

    public abstract void lazyLoad();

    public void onVisible() {
        lazyLoad();
    }

    public void onInvisible() {
    }

    /**
     * Either way, isVisible is set from the hint just passed to super and onVisible or onInvisible
     * is called; this can happen while isPrepared is still false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {
            if (getUserVisibleHint()) {
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInvisible();
            }
        }
        else
        {
            if (isVisibleToUser) {
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInvisible();
            }
        }
    }
}
