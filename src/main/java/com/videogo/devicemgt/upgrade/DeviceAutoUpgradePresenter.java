/*
 * Reads and writes a user's device auto-upgrade settings for the upgrade contract's view.
 * configDeviceAutoUpgrade sends the choice through the V3 user API using the base presenter's
 * subscribeAsync. The two query methods read repositories asynchronously and answer their listener
 * on both the result and the error path, using a fallback value on error. Both queries pick their
 * executor the same way, from LocalInfo's single-thread flag.
 */
package com.videogo.devicemgt.upgrade;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.UserApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;

import java.util.concurrent.ExecutorService;

import io.reactivex.Observer;

public class DeviceAutoUpgradePresenter extends BasePresenter implements DeviceAutoUpgradeContract.Presenter{
    // 7 days in milliseconds
    private static final int DEFAULT_TIP_TIME = 604800000;

    /**
     * Built once in the constructor from the V3 Retrofit factory and reused for every
     * configuration call.
     */
    public UserApi userApi;

    public LocalInfo localInfo = null;

    public DeviceAutoUpgradePresenter() {
        localInfo = LocalInfo.getInstance();
        userApi = RetrofitFactory.createV3().create(UserApi.class);
    }

    @Override
    public void configDeviceAutoUpgrade(int autoUpgrade,int timeType, Observer<BaseRespV3> listener) {
        subscribeAsync(userApi.configDeviceAutoUpgrade(autoUpgrade,timeType),listener);
    }

    @Override
    public void getDeviceUpgradeTipTime(final DeviceAutoUpgradeContract.DeviceAutoUpgradeTipTimeListenter listener){
        if(listener == null){
            return;
        }
        // Stays null unless LocalInfo asks for single-thread mode, in which case the shared
        // single-thread pool runs the repository call.
        ExecutorService executorService = null;
        if (localInfo.isNeedSingleThread()) {
            executorService = ThreadManager.getSinglePool().getThreadPool();
        }
        SystemConfigRepository.getSystemConfig().executor(executorService).asyncGet(new AsyncListener<SystemConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(SystemConfigInfo result, From from) {
                int days = result.getDeviceUpgradeTipTime();
                // Multiplies in long so that large day counts do not wrap. For example, 3 days
                // gives 259200000 ms, while 25 days gives 2160000000, which is above
                // Integer.MAX_VALUE and is clamped to it. Zero or negative days fall back to the
                // seven-day default.
                listener.onDeviceAutoUpgradeTipTimeListenter(days>0?(int) Math.min(days*24L*60*60*1000, Integer.MAX_VALUE):DEFAULT_TIP_TIME);
            }

            @Override
            public void onError(VideoGoNetSDKException e){
                // A failed fetch still yields the default, so the caller gets a value on this path
                // too.
                e.printStackTrace();
                listener.onDeviceAutoUpgradeTipTimeListenter(DEFAULT_TIP_TIME);
            }
        });
    }

    @Override
    public void queryDeviceAutoUpgrade(final DeviceAutoUpgradeContract.DeviceAutoUpgradeQueryListenter listener) {
        if(listener == null){
            return;
        }
        ExecutorService executorService = null;
        if (localInfo.isNeedSingleThread()) {
            executorService = ThreadManager.getSinglePool().getThreadPool();
        }
        UserRepository.getAutoUpgradeInfo().executor(executorService).asyncRemote(new AsyncListener<AutoUpgradeInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(AutoUpgradeInfo result, From from) {
                // A null result is reported as 0, the same value used on error.
                listener.onDeviceAutoUpgradeQueryListenter(result!=null?result.getAutoUpgrade():0);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // Lets the base listener handle the error first, then still reports 0 to the
                // caller.
                super.onError(e);
                e.printStackTrace();
                listener.onDeviceAutoUpgradeQueryListenter(0);
            }
        });
    }
}
