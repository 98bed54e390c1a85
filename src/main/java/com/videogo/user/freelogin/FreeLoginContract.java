package com.videogo.user.freelogin;

import com.videogo.model.advertisement.Advertisement;
import com.videogo.ui.BaseContract;

import java.util.ArrayList;

/**
 * The screen shown before signing in: the home page promotions.
 */
public interface FreeLoginContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void getHomePageAds();
    }

    interface View {
        void getHomePageAdsSuccess(ArrayList<Advertisement> list);

        void getHomePageAdsFail();
    }
}
