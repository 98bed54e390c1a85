/*
 * Listener for common ad view events whose only active behaviour is on close: it reads the
 * adRestartHours setting from the ad SDK config and, when present, shows a long toast saying ads
 * will stay hidden for that many hours.
 */
package com.videogo.home.viewholder;

import android.app.Activity;
import android.widget.Toast;

import com.videogo.adsdk.app.OblatixAdSdk;
import com.videogo.adview.CommonAdView;
import com.videogo.homepage.R;
import com.videogo.listener.LoadCommonAdViewListener;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.List;

public class DeviceListAdvertisementVH$1 extends LoadCommonAdViewListener {
            public Activity activity;

            @Override
            public void onShowAD(List<CommonAdView> ads) {
            }

            @Override
            public void onADClosed(CommonAdView commonAdView) {
                super.onADClosed(commonAdView);
                // 提示广告在配置的小时数内不再显示
                String adRestartHours = OblatixAdSdk.INSTANCE.getAdSdkConfig("adRestartHours");
                // A null config value means no hour count is known, so no toast is shown.
                if (adRestartHours != null) {
                    // The message is the config value, then the localized hour suffix, then the
                    // not-shown text. The activity field must be set before a close event, because
                    // the strings are looked up through it.
                    String timePrefix = adRestartHours + activity.getResources().getString(R.string.hour);
                    String message = timePrefix + activity.getResources().getString(R.string.not_show_ad);
                    // The toast uses the application context from LocalInfo, while the string
                    // resources come from the activity.
                    CommonUtils.showToast(LocalInfo.getInstance().getContext(), message, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onNoShowAD() {
            }
        }
