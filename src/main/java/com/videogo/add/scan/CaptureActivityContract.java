/*
 * Defines the two sides of the scan screen's presenter–view pair: the presenter takes
 * image-decode, device-binding, card-query and service-page requests, and the view receives their
 * outcomes through callbacks and pauses or resumes live recognition around them.
 */
package com.videogo.add.scan;

import android.graphics.Bitmap;

import com.videogo.ui.BaseContract;

public class CaptureActivityContract {

    public interface Presenter extends BaseContract.Presenter {

        void bindVirtualDevice(String deviceSerial, String verifyCode);
        /**
         * The presenter in this package recycles the given bitmap once its pixels are copied, so
         * the caller must not draw or reuse it afterwards.
         */
        void analyzeImage(Bitmap bitmap, boolean isLocal);
        void queryCardByApp(String securityCode, int type);
        void openErectionBookService(String appToken, String url);
    }

    public interface View extends BaseContract.View<Presenter> {

        void onBindVirtualDeviceDone(boolean isSucceed,String deviceSerial, int errorCode,
                                     String errorMsg);
        void handleDecode(String result, Bitmap barcode);
        void pauseRecognize();
        void resumeRecognize();

        /** Reads the next camera frame now. */
        void scanNow();

        /** Shows how to connect a device (its help page). */
        void howToConnect();

        void onQueryCardByAppSuccess(int status, String data);

        void onQueryCardByAppFailed(int errorCode, String errorMsg);

    }
}
