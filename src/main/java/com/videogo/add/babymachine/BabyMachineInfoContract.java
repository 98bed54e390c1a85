/*
 * Pairs a presenter that loads, uploads and saves a baby monitor's profile with the view it
 * reports to. Each presenter request has its own success and failure callback, and each failure
 * carries an error code and message. uploadHeadImage answers with the picture's URL, the kind of
 * value that updateBabyMachineInfo takes as headImage.
 */
package com.videogo.add.babymachine;

import android.graphics.Bitmap;

import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.ui.BaseContract;

/** The baby monitor's profile: its baby's name, picture, birthday and sex. */
public class BabyMachineInfoContract {

    public interface View extends BaseContract.View<Presenter> {

        void onGetBabyMachineInfoSuccess(BabyMachineInfo babyMachineInfo);

        void onGetBabyMachineInfoFailed(int errorCode, String msg);

        void onUploadHeadImageSuccess(String url);

        void onUploadHeadImageFailed(int errorCode, String msg);

        void onUpdateBabyMachineInfoSuccess();

        void onUpdateBabyMachineInfoFailed(int errorCode, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {

        void getBabyMachineInfo(String deviceSerial);

        void updateBabyMachineInfo(String deviceSerial, String nickName, String headImage, String birthday, String sex);

        void uploadHeadImage(String serialNumber, Bitmap bitmap, String deviceSerial);
    }
}
