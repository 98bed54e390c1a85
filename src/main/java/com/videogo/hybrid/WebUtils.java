/*
 * Mall-related helpers on top of WebUtil: a dialog offering to buy an experience device, plus
 * fetching and storing the mall configuration. getNewMallConfig requests the configuration
 * remotely and, on success, passes it to saveNewMallConfig. saveNewMallConfig merges it into the
 * native config, title setting and red gift values held by LocalInfo. A failed request is only
 * logged.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.DialogInterface;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.mall.MallRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.mall.MallConfigInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;

import javax.validation.constraints.NotNull;

public class WebUtils extends WebUtil {


    /**
     * Shows the dialog immediately and returns it so the caller can keep or dismiss it. The
     * positive button records a stat event, dismisses the dialog and opens the url in the common
     * web activity; the cancel button only dismisses.
     */
    public static EZDialog ShowExperienceDialog(Context context, String url) {
        EZDialog.Builder builder = new EZDialog.Builder(context);
        builder.setMessage(context.getString(R.string.expreience_device_tip));
        builder.setPositiveButton(
                R.string.to_buy,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(context, HikAction.ACTION_homepage_experience_go_buy);
                        dialog.dismiss();
                        WebUtil.openUrlByCommonWebActivity(context, url);
                    }
                }
        );
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EZDialog ezDialog = builder.create();
        ezDialog.show();
        return ezDialog;
    }

    public static void getNewMallConfig() {
        MallRepository.getMallConfig().asyncRemote(new AsyncListener<MallConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.d("mallConfigInfo-------------", e.getResultDes());
            }

            @Override
            public void onResult(MallConfigInfo mallConfigInfo, From from) {
                LogUtil.d("mallConfigInfo-------------", mallConfigInfo.toString());
                saveNewMallConfig(mallConfigInfo);
            }
        });
    }

    /**
     * Synchronized so that two saves cannot interleave their read-modify-write of the stored
     * config objects.
     */
    public static synchronized void saveNewMallConfig(@NotNull MallConfigInfo mallConfigInfo) {
        MallNativeConfigInfo mallNativeConfiginfo = LocalInfo.getInstance().getMallNativeConfiginfo();

        // These three values are set on the loaded object, but setMallNativeConfiginfo is called
        // only in the footer branch below.
        mallNativeConfiginfo.setIsNotUseFooter(mallConfigInfo.getIsNotUseFooter());

        mallNativeConfiginfo.setBiz(mallConfigInfo.getBiz());
        mallNativeConfiginfo.setEntry(mallConfigInfo.getEntry());

        // The footer and version are replaced together only when the new footer list is non-empty;
        // otherwise the previous footer is kept.
        if (!CollectionUtil.isEmpty(mallConfigInfo.getFooter())) {
            mallNativeConfiginfo.setFooter(mallConfigInfo.getFooter());
            mallNativeConfiginfo.setVersion(mallConfigInfo.getVersion());
            LocalInfo.getInstance().setMallNativeConfiginfo(mallNativeConfiginfo);
        }

        MallTitleSetting mallTitleSetting = LocalInfo.getInstance().getMallTitleSetting();
        // A null api section leaves the stored title setting untouched.
        if (mallConfigInfo.getApi() != null) {
            mallTitleSetting.version = mallConfigInfo.getApi().version;
            mallTitleSetting.data = mallConfigInfo.getApi().data;
            LocalInfo.getInstance().setMallTitleSetting(mallTitleSetting);
        }
        // 红包信息赋值
        LocalInfo.getInstance().setMallRedGiftSwitch(mallConfigInfo.getRedGiftSwitch());
        // Both red gift values are overwritten on every call, whatever the configuration holds.
        LocalInfo.getInstance().setMallRedGiftRegion(mallConfigInfo.getRedGiftRegion());
    }
}
