/*
 * Permission listener that logs every callback under the activity's tag and closes the activity on
 * a grant or a cancel. A grant sets Activity.RESULT_OK, posts an
 * AddLocationPermisionEvent with true, then finishes. A cancel posts false and finishes with no
 * result set.
 */
package com.videogo.add.wificonfig;

import android.app.Activity;

import com.videogo.eventbus.videogoevent.AddLocationPermisionEvent;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AutowifiOpenLocationPermissionActivity$3 implements PermissionHelper.PermissionListener {
    /**
     * Must be assigned before permissionCancel or permissionGranted runs, since both call finish
     * on it.
     */
    public AutowifiOpenLocationPermissionActivity activity;

    @Override
    public void permissionCancel(int requestCode) {
        LogUtil.errorLog("AutowifiOpenLocationPermissionActivity", "permissionCancel " + requestCode);
        EventBus.getDefault().post(new AddLocationPermisionEvent(false));
        this.activity.finish();
    }

    @Override
    public void permissionDenied(int requestCode) {
        // A denial only logs, so the activity stays open.
        LogUtil.errorLog("AutowifiOpenLocationPermissionActivity", "permissionDenied " + requestCode);
    }

    @Override
    public void permissionSetting(int requestCode) {
        LogUtil.errorLog("AutowifiOpenLocationPermissionActivity", "permissionSetting " + requestCode);
    }

    @Override
    public void permissionRationale(int requestCode) {
        LogUtil.errorLog("AutowifiOpenLocationPermissionActivity", "permissionRationale " + requestCode);
    }

    @Override
    public void permissionGranted(int requestCode) {
        LogUtil.errorLog("AutowifiOpenLocationPermissionActivity", "permissionGranted " + requestCode);
        // Set before finish, which is what hands the result back to the caller.
        this.activity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new AddLocationPermisionEvent(true));
        this.activity.finish();
    }
}
