package com.videogo.add.seachDevice;

import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.ui.BaseContract;

public class SeriesNumSearchContract {


    /**
     * Callbacks the presenter invokes when a search, repair or activation finishes.
     */
    public interface View extends BaseContract.View<Presenter> {

        /**
         * 显示正在搜索的页面
         */
        void showSearchingPage();

        /**
         * @param searchInfo 如果搜索成功了，不为空
         * @param configInfo 不为空
         */
        void onSearchSuccess(SearchDeviceInfo searchInfo, DeviceConfigInfo configInfo);

        /**
         * @param searchInfo 如果搜索失败了，可能为空
         * @param errorCode  错误码
         * @param resultDes  错误描述
         * @param configInfo 可能为空
         */
        void onSearchFailed(SearchDeviceInfo searchInfo, int errorCode, String resultDes, DeviceConfigInfo configInfo);

        /**
         * 消除搜索页面
         */
        void dissmissSearchingPage();

        /**
         * 处理维修的结果
         * @param isSuccess
         * @param errorCode
         * @param resultDes
         */
        void onRepaireDeviceResult(boolean isSuccess, int errorCode, String resultDes);


        /**
         * 处理激活的结果
         * @param isSuccess
         * @param errorCodeint
         * @param resultDes
         * @param deferTime
         */
        void onDeviceActivateResult(boolean isSuccess, int errorCodeint, String resultDes,long deferTime);

    }

    /**
     * Detector helpers read the fifth line of a multi-line serial string; a single-line serial
     * never counts as a detector.
     */
    public interface Presenter extends BaseContract.Presenter {


        /**
         * Returns "" when the input is empty or has fewer than five lines under every separator.
         */
        String getDetectorSubType(String serialNo);

        /**
         * Unlike getDetectorSubType, keeps trying other separators if the fifth field is not a
         * detector type.
         */
        boolean isDetector(String serialNo);

        /**
         * 设备repaire
         */
        void repaireDevice(String serialNo);


        /**
         * 设备激活
         */
        void deviceActivate(String serialNo);

        /**
         * 搜索设备
         * @param serialNo 序列号
         * @param model 设备型号
         */
        void searchCameraBySN(String serialNo,String model);
    }


}
