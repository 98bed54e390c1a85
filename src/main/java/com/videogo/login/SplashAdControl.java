/*
 * Declares the contract between a splash ad screen and its presenter: the presenter loads common,
 * video and third-party splash ads and reports each outcome through the View callbacks, and
 * clearDisposable drops its pending work when the activity is destroyed.
 */
package com.videogo.login;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.videogo.model.advertisement.Advertisement;

import java.io.File;

public class SplashAdControl {
    /**
     * Callbacks for the loading, success, failure and empty outcomes, and for the ad that should
     * be shown.
     */
    public interface View {
        void onAdLoading();

        void onLoadSplashAdView(Advertisement advertisement, boolean isCacheAd, long endLoadingTime);

        void onSplashADLoadComplete();

        void onSplashADLoadFail(Throwable throwable);

        void onSplashADlOADSuccess();

        void onSplashAdEmpty();

        void onSplashVideoADLoadFail();

        void onSplashVideoAdLoadSuccess(File videoFile);

        void onThirdAdLoad(Advertisement advertisement);

        void onUpdateSplashAdView(Advertisement advertisement);
    }

    public interface Presenter {

        /**
         * <p>clear disposable on activity destroy</p>
         */
        void clearDisposable();

        /**
         * <p>load splash video ad info</p>
         */
        void loadSplashVideoAdInfo(Advertisement advertisement);

        /**
         * <p>load splashCommon ad info</p>
         */
        void loadSplashCommonAdInfo();

        /**
         * <p>load third party splash ad</p>
         */
        void loadThirdSplashAdInfo(Activity activity,final ViewGroup container, final android.view.View skipView, Advertisement advertisement, RelativeLayout mParentLayout);
    }
}
