/*
 * Saves the user's auto-upgrade settings. The chosen autoUpgrade flag and timeType go to the
 * server through DeviceAutoUpgradePresenter; on success they are stored locally for the current
 * user and the view is told. On error the view gets the SDK error code, or 0 for any other error.
 */
package com.videogo.devicemgt.upgrade;

import android.app.Activity;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.GlobalVariable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeviceUpgradePresenter extends BasePresenter implements DeviceUpgradeContract.Presenter {
    public DeviceUpgradeContract.View view;
    public DeviceAutoUpgradePresenter autoUpgradePresenter;


    /**
     * The activity argument is not stored.
     */
    public DeviceUpgradePresenter(Activity activity, DeviceUpgradeContract.View view) {
        this.view = view;
        autoUpgradePresenter = new DeviceAutoUpgradePresenter();
    }

    @Override
    public void startDeviceUpgrade(final int autoUpgrade, final int timeType) {
        autoUpgradePresenter.configDeviceAutoUpgrade(autoUpgrade, timeType, new Observer<BaseRespV3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseRespV3 baseRespV3) {
                // Settings are saved locally only after the server accepts them, using the values
                // captured from the call.
                AutoUpgradeInfo autoUpgradeInfo = new AutoUpgradeInfo();
                autoUpgradeInfo.setUserId(GlobalVariable.USER_ID.get());
                autoUpgradeInfo.setAutoUpgrade(autoUpgrade);
                autoUpgradeInfo.setTimeType(timeType);
                UserRepository.saveAutoUpgradeInfo(autoUpgradeInfo).local();
                view.handleDeviceUpgradeSuccess();
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // Errors that are not SDK exceptions are reported with code 0.
                if (t instanceof VideoGoNetSDKException) {
                    view.handleDeviceUpgradeFail(((VideoGoNetSDKException) t).getErrorCode());
                } else {
                    view.handleDeviceUpgradeFail(0);
                }

            }

            @Override
            public void onComplete() {
            }
        });

    }
}
