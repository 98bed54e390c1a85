/*
 * Runs Baidu location updates and feeds each fix into the app's shared location state.
 * startRequestLocation can ask for fine location permission first, or just check it. Once it is
 * granted, it initializes the Baidu SDK, stops any earlier client, and starts a new LocationClient
 * configured by buildOption. Every fix arrives in baiduListener, which converts it to a
 * HikLocation and hands it to the registered listener. A successful fix is also stored in
 * MapService and LocalInfo and reported. The shared oneTime flag makes the listener stop updates
 * after the first callback.
 */
package com.videogo.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.util.LocalInfo;

/**
 * desc   : 定位框架
 */
public class HikLocationClient {

    /**
     * Replaced on every successful start; the previous instance is stopped first but is not
     * otherwise released.
     */
    public LocationClient locationClient;
    public HikLocationListener locationListener;
    public Context context;
    public LocalInfo localInfo;
    /**
     * Read by baiduListener on every fix, so it always reflects the most recent
     * startRequestLocation call.
     */
    public boolean oneTime;

    public HikLocationClient(Context context) {
        // Keeps the application context, so the client outlives any Activity. The Activity passed
        // to startRequestLocation is only used for the permission prompt or check.
        this.context = context.getApplicationContext();
        localInfo = LocalInfo.getInstance();
    }

    /**
     * 注册定位监听
     */
    public void registerLocationListener(HikLocationListener listener) {
        locationListener = listener;
    }

    public void startRequestLocation(Activity context, boolean oneTime) {
        // Requests permission when needed and passes true for throughLocationPrivacy.
        startRequestLocation(context, oneTime, true, true);
    }

    public void startRequestLocation(Activity context, boolean oneTime, boolean requestPermission, boolean throughLocationPrivacy) {
        Log.d(HikLocationClient.class.getSimpleName(), "startRequestLocation once:" + oneTime + ", requestPermission:" + requestPermission);
        this.oneTime = oneTime;
        if (requestPermission) {
            // Location starts only in permissionGranted; denial, cancel, settings and rationale
            // callbacks leave nothing running.
            PermissionWrapper.INSTANCE.requestAccessFineLocationPermission(context,
                    "“示例应用”需要使用设备位置权限，用于获取地理位置", new PermissionHelper.PermissionListener() {
                        @Override
                        public void permissionDenied(int requestCode) {

                        }

                        @Override
                        public void permissionGranted(int requestCode) {
                            MapService.initBaiduMap(HikLocationClient.this.context);
                            // Stops the old client before it is replaced, so two clients don't
                            // both send fixes to baiduListener.
                            stopRequestLocation();
                            locationClient = new LocationClient(HikLocationClient.this.context);
                            // 检查定时器是否启动，如果没启动，就启动
                            locationClient.setLocOption(buildOption());
                            // The listener is registered before start() so the first fixes reach
                            // baiduListener.
                            if (!locationClient.isStarted()) {
                                // 启动百度
                                locationClient.registerNotifyLocationListener(baiduListener);
                                locationClient.start();
                            }
                        }

                        @Override
                        public void permissionSetting(int requestCode) {

                        }

                        @Override
                        public void permissionRationale(int requestCode) {

                        }

                        @Override
                        public void permissionCancel(int requestCode) {

                        }
                    });
        } else {
            // Below Android M the permission is granted at install, so only the SDK level is
            // checked. If the permission is missing, nothing starts and no callback is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                MapService.initBaiduMap(this.context);
                stopRequestLocation();
                locationClient = new LocationClient(this.context);
                // 检查定时器是否启动，如果没启动，就启动
                locationClient.setLocOption(buildOption());
                if (!locationClient.isStarted()) {
                    // 启动百度
                    locationClient.registerNotifyLocationListener(baiduListener);
                    locationClient.start();
                }
            }
        }
    }

    public void stopRequestLocation() {
        // Does nothing when no client was ever created; the client object is kept for a later
        // start.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public void unregisterLocationListener() {
        // Only detaches the listener: fixes keep updating MapService and LocalInfo until
        // stopRequestLocation is called.
        locationListener = null;
    }

    public final LocationClientOption buildOption() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, and the address is requested so the province, city and
        // district used by getUserAddress are filled in.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        // With a 5000 ms scan span the client keeps delivering a fix every 5 seconds until it is
        // stopped.
        option.setScanSpan(5 * 1000);
        option.setOpenGps(true);
        return option;
    }

    public BDLocationListener baiduListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            HikLocation location = MapUtils.convBDLocationToLocation(bdLocation);
            if (locationListener != null) {
                // The listener also receives failed fixes, where returnCode is nonzero and the
                // coordinates and address are unset.
                locationListener.onReceiveLocation(location);
            }
            if (location.getReturnCode() == 0) {
                MapService.setHikLocation(location);
                localInfo.setLatitude(location.getLatitude());
                localInfo.setLongitude(location.getLongitude());
                MapService.reportUserLog(location.getLatitude(), location.getLongitude(), location.getUserAddress());
            }
            // 只定位一次时，收到回调后即停止定位
            if (oneTime) {
                // Stops after the first callback whether or not that fix succeeded.
                stopRequestLocation();
            }
        }
    };


}
