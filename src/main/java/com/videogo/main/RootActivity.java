/*
 * Base activity for every page. onCreate and onDestroy add the page to ActivityStack and remove it
 * again. onResume and onPause keep mResumed current for isOnResumed, save and restore one scroll
 * view's offset, and resume or pause the shared ShakeHelper, whose listener is rebound to the page
 * in front. Each setContentView overload calls setStatusBar after the layout is set, while
 * getResources and onConfigurationChanged apply the app font scale and keep pages out of dark
 * mode. Activity results go to XRouter and the shared permission listener, and permission results
 * go to Permissions4M. Each page holds one Toast and one WaitDialog, both released in onDestroy.
 */
package com.videogo.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.joker.api.Permissions4M;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.widget.WaitDialog;

/**
 * 所有页面的基类：登记到 ActivityStack，记录前台状态，提供提示、等待框、输入法等公共方法
 */
public class RootActivity extends AppCompatActivity implements ActivityLifecycleListener,
        PermissionHelper.PermissionActivityListener {

    /**
     * Told the request code when the user comes back from a settings page that a permission
     * request opened (see PermissionHelper); shared by all pages, the last one set wins.
     */
    private static PermissionHelper.PermissionListener sPermissionListener;

    /**
     * onResume 之后为 true，onPause 之后为 false
     */
    private boolean mResumed = false;

    /**
     * 统计用的页面编号，0 表示未设置
     */
    private int mPageKey = 0;

    /**
     * Built on the first showWaitDialog and reused for later calls.
     */
    private WaitDialog mWaitDialog = null;

    /**
     * The last toast shown; it is cancelled before a new one, so quick repeats replace each other
     * instead of queuing.
     */
    private Toast mToast = null;

    /**
     * A scroll view holding an adapter view: its offset is kept across pause and resume.
     */
    protected ScrollView mScrollViewForAdapterView;
    /**
     * Saved in onPause and restored in onResume; 0 until the first pause.
     */
    protected int mSavedScrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page registers itself here and is removed in onDestroy.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Restores the offset saved in onPause (0 before any pause).
        if (mScrollViewForAdapterView != null) {
            mScrollViewForAdapterView.smoothScrollTo(0, mSavedScrollY);
        }
        // shaking the phone on the page in front opens the feedback page with a capture of it
        ShakeHelper shakeHelper = ShakeHelper.getInstance(getApplicationContext());
        // ShakeHelper is one instance for the application context, so each page that comes to the
        // front replaces the listener with its own onShake. onPause pauses detection.
        shakeHelper.setOnShakeListener(this::onShake);
        shakeHelper.resume();
    }

    private void onShake() {
        // one feedback page at a time
        if (!mResumed || !LocalInfo.isShakeActivityDestory) {
            return;
        }
        LogUtil.infoLog("RootActivity", "shake");
        // The screen is captured before navigating, so the feedback page receives this page's
        // content as bytes.
        byte[] screen = ShakeHelper.getInstance(getApplicationContext()).screenCapture(this);
        XRouter.getRouter().create(MainNavigator.class).toShakeActivity(screen);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        ShakeHelper.getInstance(getApplicationContext()).pause();
        // Saved after the shake pause, while the view still holds its current offset.
        if (mScrollViewForAdapterView != null) {
            mSavedScrollY = mScrollViewForAdapterView.getScrollY();
        }
    }

    public void setScrollViewForAdapterView(ScrollView scrollView) {
        mScrollViewForAdapterView = scrollView;
    }

    @Override
    protected void onDestroy() {
        // The dialog and toast this page owns are released while its window still exists, before
        // super.onDestroy.
        dismissWaitDialog();
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        super.onDestroy();
        // The page is removed from both ActivityStack lists.
        ActivityStack.getInstance().removeActivity(this);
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
        // setStatusBar runs after super, so the content view exists when a subclass styles the
        // bar; all three overloads do the same.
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

    /**
     * 每次取资源都按应用的字体缩放；深色模式下改回浅色
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. Setting uiMode to UI_MODE_TYPE_NORMAL replaces all uiMode
        // bits, night flags included, on the configuration of the returned Resources.
        Resources res = super.getResources();
        Utils.setFontScale(res, res.getDisplayMetrics());
        if (Utils.isDarkMode(res.getConfiguration())) {
            res.getConfiguration().uiMode = Configuration.UI_MODE_TYPE_NORMAL;
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When the system turns dark, AppCompat's default night mode is forced off before super
        // handles the change.
        if (Utils.isDarkMode(newConfig)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 路由打开的页面的结果交给路由
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Router errors are caught, so the permission listener below is still told.
            XRouter.getRouter().getActivityManager().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static listener receives every request code from every page, not just its own codes.
        if (sPermissionListener != null) {
            sPermissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        // Static, so the last page to set a listener replaces it for all pages; nothing here
        // clears it.
        sPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Exceptions from Permissions4M are printed, not rethrown, so super still receives the
            // result.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isOnResumed() {
        return mResumed;
    }

    public void setPageKey(int pageKey) {
        mPageKey = pageKey;
    }

    public int getPageKey() {
        return mPageKey;
    }

    // ---------------------------------------------- 提示 ----------------------------------------------

    public void showToast(CharSequence text) {
        // A finishing page or empty text shows nothing and leaves any earlier toast in place.
        if (isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showToast(int resId) {
        if (resId != 0) {
            showToast(getText(resId));
        }
    }

    /**
     * 资源文字后附错误码
     */
    public void showToast(int resId, int errCode) {
        if (resId == 0) {
            return;
        }
        // For example, resource text "Failed" with errCode 120 shows "Failed (120)".
        showToast(withErrorCode(getString(resId), errCode, true));
    }

    public void showToast(String errorDesc, int errCode) {
        showToast(errorDesc, errCode, 0, true);
    }

    public void showToast(String errorDesc, int errCode, boolean showErrorCode) {
        showToast(errorDesc, errCode, 0, showErrorCode);
    }

    public void showToast(String errorDesc, int errCode, int defaultResId) {
        showToast(errorDesc, errCode, defaultResId, true);
    }

    /** The server's description when there is one, else the default text, with the error code. */
    public void showToast(String errorDesc, int errCode, String defaultDesc) {
        // When both strings are empty nothing shows, because the default resource id passed on is
        // 0.
        showToast(TextUtils.isEmpty(errorDesc) ? defaultDesc : errorDesc, errCode, 0, true);
    }

    /**
     * 有服务端描述时显示描述，否则显示默认文字；showErrorCode 为 true 且错误码非 0 时附上错误码
     */
    public void showToast(String errorDesc, int errCode, int defaultResId, boolean showErrorCode) {
        String text = errorDesc;
        // The server text comes first, then the default resource. For example, ("", 1001, res,
        // false) shows only the resource's text.
        if (TextUtils.isEmpty(text) && defaultResId != 0) {
            text = getString(defaultResId);
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(withErrorCode(text, errCode, showErrorCode));
    }

    private static String withErrorCode(String text, int errCode, boolean showErrorCode) {
        // An errCode of 0 is never appended.
        if (showErrorCode && errCode != 0) {
            return text + " (" + errCode + ")";
        }
        return text;
    }

    // ---------------------------------------------- 等待框 ----------------------------------------------

    public void showWaitDialog() {
        // The cast picks the String overload, so the dialog gets null text.
        showWaitDialog((String) null);
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(resId != 0 ? getString(resId) : null);
    }

    public void showWaitDialog(String text) {
        if (isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            // Not cancelable, so the user cannot close it; only dismissWaitDialog or onDestroy
            // does.
            mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCancelable(false);
        }
        // The text is updated even when the dialog is already showing, so repeated calls change
        // the message without a second show.
        mWaitDialog.setWaitText(text);
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            // Exceptions from dismiss are printed, not thrown. The dialog object is kept for
            // reuse.
            try {
                mWaitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDialogShowing() {
        return mWaitDialog != null && mWaitDialog.isShowing();
    }

    // ---------------------------------------------- 输入法 ----------------------------------------------

    public void showInputMethod(final View view) {
        if (view == null) {
            return;
        }
        // Posted to the view's queue, so focus and the keyboard request run after the current work
        // on the UI thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        });
    }

    public void showInputMethod(EditText editText) {
        showInputMethod((View) editText);
    }

    public void hideInputMethod(View view) {
        // A view that is not attached has no window token, so nothing is done.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideInputMethod(EditText editText) {
        hideInputMethod((View) editText);
    }

    /**
     * 收起当前获得焦点的输入框的输入法
     */
    public void hideInputMethod() {
        View focus = getCurrentFocus();
        // With no focused view, the decor view's token is used.
        hideInputMethod(focus != null ? focus : getWindow().getDecorView());
    }

    // ---------------------------------------------- Handler ----------------------------------------------

    /**
     * 页面退出时清掉 handler 上所有未处理的消息和任务
     */
    public void removeHandler(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message on that handler.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
