/*
 * Hosts a React fragment and passes Android lifecycle callbacks on to other components.
 * Configuration changes are rebroadcast locally for the orientation module. Activity results go to
 * the router and then to a static permission listener. Permission results are handed to
 * Permissions4M before the superclass sees them. Each router or Permissions4M call is wrapped, so
 * an exception is printed instead of cutting the callback short.
 */
package com.videogo.reactnative.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.xrouter.XRouter;
import com.github.yamill.orientation.OrientationModule;
import com.joker.api.Permissions4M;
import com.videogo.ezhybridnativesdk.EZReactFragment;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;

public class EZReactBizFragment extends EZReactFragment implements PermissionHelper.PermissionActivityListener {

    /**
     * Static, so one listener is shared by every instance; setPermissionListener replaces it and
     * onDestroy clears it.
     */
    public static PermissionHelper.PermissionListener permissionListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Intent intent = new Intent(OrientationModule.ON_CONFIGURATION_CHANGED);
        // The orientation in the broadcast config is overwritten with the one from this fragment's
        // current resources before it is sent.
        newConfig.orientation = getResources().getConfiguration().orientation;
        intent.putExtra("newConfig", newConfig);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every activity result, after the router has been tried, and only the request
        // code is passed on.
        if (permissionListener != null) {
            permissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        this.permissionListener = listener;
    }

    @Override
    public void onDestroy() {
        permissionListener = null;
        try {
            // Permissions4M is called here with request code -1 and an empty result array, after
            // the listener has been cleared.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            XRouter.getRouter().inject(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs true only when at least one result exists and the first one is granted; an empty
        // array logs false.
        LogUtil.d("EZReactBizFragment", "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
