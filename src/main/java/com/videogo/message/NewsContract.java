package com.videogo.message;

import com.videogo.model.v3.mall.Information;
import com.videogo.ui.BaseContract;

import java.util.List;

/** The news list: a page of news arrives, or its request fails. */
public interface NewsContract {

    interface View extends BaseContract.View<Presenter> {
        void onGetNewsInfoSucceed(List<Information> newInformation);

        void onGetNewsInfoFailed(int errorcode);
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
