/*
 * Base container screen that hosts several embedded pages. On create it registers itself in the
 * shared ActivityStack, and on destroy it removes itself from both of that stack's lists. It
 * records whether it is resumed for isOnResumed. Every setContentView overload calls the
 * setStatusBar hook once the layout is set.
 */
package com.videogo.main;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.common.ActivityStack;

/**
 * 内嵌多个页面的容器页（主界面的各个 tab）的基类：登记到 ActivityStack，记录前台状态
 */
public class RootActivityGroup extends ActivityGroup implements ActivityLifecycleListener {

    /**
     * Set true in onResume and false in onPause, so it is true only between those two callbacks.
     */
    private boolean mResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Both removals run, so the group is dropped from the general list and the single-instance
        // list whichever one it was added to.
        ActivityStack.getInstance().removeSingleActivity(this);
    }

    /**
     * 设置状态栏样式，setContentView 之后调用；需要自己样式的页面覆盖
     */
    public void setStatusBar() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The hook runs after super.setContentView, so an override can already reach the views the
        // layout created.
        setStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setStatusBar();
    }

    @Override
    public boolean isOnResumed() {
        return mResumed;
    }
}
