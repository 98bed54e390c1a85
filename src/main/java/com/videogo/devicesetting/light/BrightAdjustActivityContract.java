package com.videogo.devicesetting.light;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.ui.BaseContract;

/** The light's brightness page and its presenter: levels 1 to 5, sent to the device. */
public interface BrightAdjustActivityContract {

    interface Presenter extends BaseContract.Presenter {
        void configBright(String deviceId, String channelId, int level);
    }

    interface View extends BaseContract.View<Presenter> {
        void configBrightSuccess(BaseRespV3 response, int data);

        void configBrightFail(Throwable t);
    }
}
