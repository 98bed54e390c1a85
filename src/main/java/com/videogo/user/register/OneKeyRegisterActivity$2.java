/*
 * Listener for a one-key-register mobile lookup that always dismisses the activity's waiting
 * dialog first. An existing account raises the already-registered prompt. A new number opens
 * UserRegisterThreeActivity with the mobile, the stored token and a true one-key flag. A null
 * result, or a non-null error, shows a toast instead.
 */
package com.videogo.user.register;

import android.content.Intent;
import android.util.Log;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;

public class OneKeyRegisterActivity$2 extends AsyncListener<OneKeyRegisterMobileInfo, VideoGoNetSDKException> {
    /**
     * Both fields are public and never set here; whoever creates the listener must assign activity
     * before a callback arrives, or the first line of either callback throws NullPointerException.
     */
    public OneKeyRegisterActivity activity;

    public String oneKeyRegisterToken;

    @Override
    public void onError(VideoGoNetSDKException e) {
        this.activity.dismissWaitingDialog();
        if (e != null) {
            this.activity.showToast("网络异常，请重试");
        }
    }

    @Override
    public void onResult(OneKeyRegisterMobileInfo oneKeyRegisterMobileInfo, From from) {
        this.activity.dismissWaitingDialog();
        if (oneKeyRegisterMobileInfo != null) {
            Log.e(OneKeyRegisterActivity.getTag(this.activity), "oneKeyRegisterMobileInfo=====" + oneKeyRegisterMobileInfo.toString());
            if (oneKeyRegisterMobileInfo.isExist()) {
                OneKeyRegisterActivity.promptExistingAccount(this.activity);
                return;
            }

            Intent intent = new Intent(OneKeyRegisterActivity.getActivity(this.activity), UserRegisterThreeActivity.class);
            intent.putExtra("phone_no_key", oneKeyRegisterMobileInfo.getMobile());
            intent.putExtra("ONE_KEY_REGISTER_TOKEN", this.oneKeyRegisterToken);
            intent.putExtra("com.videogo.EXTRA_ONE_KEY_REGISTER", true);
            this.activity.startActivity(intent);
        } else {
            this.activity.showToast("一键注册手机信息为空");
        }
    }
}
