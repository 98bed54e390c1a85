/*
 * Presenter for connecting a car DVR. addCarDvrInfo registers the device through CarDvrRepository
 * and reports the outcome to the view. startSwitchNetwork joins the DVR's Wi-Fi through a
 * WiFiConnecter, whose callbacks reach the view through actionListener. The connecter is created
 * once per presenter and is destroyed by stopSwitchNetwork or when a connect attempt finishes.
 */
package com.videogo.devicemgt.cardvr;

import android.app.Activity;
import android.net.wifi.WifiInfo;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CustomNetUtils;
import com.videogo.wificonnecter.WiFiConnecter;

public class CarDvrConnectPresenter extends BasePresenter implements CarDvrConnectContract.Presenter {
    public Activity activity;
    public CarDvrConnectContract.View view;

    public WiFiConnecter wiFiConnecter;

    public CarDvrConnectPresenter(Activity activity, CarDvrConnectContract.View view) {
        this.activity = activity;
        this.view = view;
        wiFiConnecter = new WiFiConnecter(this.activity);
    }

    @Override
    public void addCarDvrInfo(final String deviceSerial, final String model, final String name, final String ssid, final String verificationCode) {
        CarDvrRepository.addCarDvr(deviceSerial, model, name, ssid, verificationCode)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);

                        // A null exception is treated as code 0, which takes the failure branch.
                        int errorCode = (e != null)?e.getErrorCode():0;
                        // Code 130001 is not shown as an error: the DVR is cached locally, groups
                        // are refreshed, and the view gets the same success call as from onResult.
                        if (errorCode == 130001) {
                            //将设备信息保存到本地
                            CarDvrInfo carDvrInfo = new CarDvrInfo();
                            carDvrInfo.setSsid(ssid);
                            carDvrInfo.setName(name);
                            carDvrInfo.setDeviceSerial(deviceSerial);
                            carDvrInfo.setVerificationCode(verificationCode);
                            carDvrInfo.setModel(model);
                            CarDvrRepository.saveCarDvrInfo(carDvrInfo).local();
                            CameraGroupHelper.INSTANCE.refreshAllGroup();
                            view.handleAddCarDvrInfoSuccess();
                        } else {
                            view.handleAddCarDvrInfoFail(errorCode);
                        }
                    }

                    @Override
                    public void onResult(Boolean data, From from) {
                        // The group refresh comes before the view callback, the same order as on
                        // the 130001 path.
                        CameraGroupHelper.INSTANCE.refreshAllGroup();
                        view.handleAddCarDvrInfoSuccess();
                    }
                });
    }

    @Override
    public void startSwitchNetwork(String ssid, String password) {
        // Success, failure and finish are reported to actionListener below.
        wiFiConnecter.connect(ssid, password, actionListener);
    }

    @Override
    public void stopSwitchNetwork() {
        wiFiConnecter.destroy();
    }

    /**
     * Created during field initialization, before the constructor body runs, but it reads
     * wiFiConnecter and view only when a callback fires, and by then both are set.
     */
    public WiFiConnecter.ActionListener actionListener = new WiFiConnecter.ActionListener() {
        @Override
        public void onFailure(int reason) {
            view.handleSwitchNetworkFail(reason);
        }

        @Override
        public void onFinished(boolean isSuccess) {
            // Destroys the connecter whether or not the connection succeeded.
            wiFiConnecter.destroy();
        }

        @Override
        public void onSuccess(WifiInfo connectionInfo) {
            // The view is told first, then CustomNetUtils.useLteInMainProcess is called.
            view.handleSwitchNetworkSuccess();
            CustomNetUtils.useLteInMainProcess();
        }

        @Override
        public void onStarted(String ssid) {
        }
    };
}
