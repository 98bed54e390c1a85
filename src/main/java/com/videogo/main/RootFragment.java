/*
 * Base fragment that keeps working when it is not attached. Resource, string and activity-start
 * calls go through the Fragment when isAdded() is true, and otherwise fall back to the application
 * Context taken from LocalInfo at construction. Lifecycle callbacks forward results to XRouter and
 * Permissions4M and swallow their exceptions, so the Fragment's own handling still runs. A single
 * static permission listener is shared by every instance: onActivityResult notifies it and
 * onDestroy clears it. An optional ScrollView's vertical offset is saved in onPause and restored
 * in onResume, and two helpers hide or show the soft keyboard for a given view.
 */
package com.videogo.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblatix.xrouter.XRouter;
import com.joker.api.Permissions4M;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

public class RootFragment extends Fragment implements PermissionHelper.PermissionActivityListener{
    private static final String TAG = "RootFragment";
    protected Context mContext;
    /**
     * Static, so every RootFragment shares one listener: the last setPermissionListener call from
     * any instance wins, and any instance's onDestroy clears it.
     */
    private static PermissionHelper.PermissionListener mPermissionListener;

    protected ScrollView mScrollViewForAdapterView;
    /**
     * Scroll offset captured in onPause; it starts at 0, so a resume before any pause scrolls the
     * registered view to the top.
     */
    protected int mSavedScrollY;

    public RootFragment() {
        // Taken at construction so the fallbacks below have a Context before the fragment is
        // attached and after it is detached.
        mContext = LocalInfo.getInstance().getContext();
    }

    public final Resources getResourcesEx() {
        // Fragment.getResources() needs an attached host and throws otherwise, so the application
        // Context is used while not added; the getStringEx overloads follow the same rule.
        if (isAdded()) {
            return super.getResources();
        }
        return mContext.getResources();
    }

    public final String getStringEx(int resId) {
        if (isAdded()){
        return super.getString(resId);
        }
        return mContext.getString(resId);
    }

    public final String getStringEx(int resId, Object... formatArgs) {
        if (isAdded()){
            return super.getString(resId, formatArgs);
        }
        return mContext.getString(resId,formatArgs);

    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // A non-Activity Context may only start an activity with FLAG_ACTIVITY_NEW_TASK, which is
        // why the detached branch adds that flag before handing the intent to mContext.
        if (isAdded()){
            super.startActivity(intent, options);
        }else {
            //添加Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent, options);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // When added, the Fragment's call routes the result back to this fragment's
        // onActivityResult.
        if (isAdded()){
            super.startActivityForResult(intent, requestCode, options);
        }else {
            //添加Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (isAdded()){
            super.startActivity(intent);
        }else {
            //添加Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isAdded()){
            super.startActivityForResult(intent, requestCode);
        }else {
            //添加Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void setScrollViewForAdapterView(ScrollView scrollView) {
        mScrollViewForAdapterView = scrollView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The router call is wrapped so that a failure there cannot keep the permission listener
        // below from being notified.
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called for every result, whatever the request code, so the listener must filter codes
        // itself.
        if (mPermissionListener != null) {
            mPermissionListener.permissionSetting(requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Logs only the first grant result; an empty array logs false.
        LogUtil.d(TAG, "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            // Dispatched to Permissions4M before super, with exceptions swallowed so that super
            // always runs.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores only when a ScrollView was registered through setScrollViewForAdapterView,
        // animating from the current position to the offset saved in onPause.
        if (mScrollViewForAdapterView != null) {
            mScrollViewForAdapterView.smoothScrollTo(0, mSavedScrollY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mScrollViewForAdapterView != null) {
            mSavedScrollY = mScrollViewForAdapterView.getScrollY();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared static listener even when another instance registered it.
        mPermissionListener = null;
        // Exceptions are swallowed so super.onDestroy() is always reached.
        try {
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 判断Activity是否不存在或正在结束
     */
    protected boolean isActivityFinishing() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Injects into the host activity, not into this fragment; a router failure is only
            // printed.
            XRouter.getRouter().inject(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideInputMethod(View etInput) {
        if (etInput != null) {
            // A view not attached to a window has no token and is left alone.
            if (etInput.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                }
            }
        }
    }

    protected void showInputMethod(final View etInput) {
        if (etInput != null) {
            // Posting queues the work on the view's message queue so it runs after the current
            // pass; the input method service comes from the application Context.
            etInput.post(new Runnable() {
                @Override
                public void run() {
                    etInput.requestFocus();
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etInput, 0);
                    }
                }
            });
        }

    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        // Writes the static field, which replaces the listener for all instances.
        mPermissionListener = listener;
    }

}
