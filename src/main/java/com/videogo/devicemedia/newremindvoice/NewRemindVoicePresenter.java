/*
 * Carries out add, delete and rename of reminder voices for a contract view. Each method starts a
 * VoiceInfoRepository operation asynchronously. On a result or an error, it dismisses the view's
 * waiting dialog and calls the matching success or failure handler on the view. Delete and rename
 * show the waiting dialog before starting the request.
 */
package com.videogo.devicemedia.newremindvoice;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.devicemedia.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

public class NewRemindVoicePresenter extends BasePresenter implements NewRemindVoiceContract.Presenter{
    public NewRemindVoiceContract.View view;
    public Context context;
    public NewRemindVoicePresenter(NewRemindVoiceContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Gives code outside this class static access to the view.
     */
    public static NewRemindVoiceContract.View getContractView(NewRemindVoicePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void addRemindVoice(VoiceInfo voiceInfo) {
        VoiceInfoRepository.addVoiceInfo(voiceInfo).asyncGet(new AsyncListener<VoiceInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                view.handleAddRemindVoiceFail(e);
            }

            @Override
            public void onResult(VoiceInfo result, From from) {
                view.dismissWaitingDialog();
                // Logs the returned VoiceInfo under the Remind tag before handing it to the view.
                LogUtil.infoLog("Remind", "添加成功获取到的id" + result.toString());
                view.handleAddRemindVoiceSuccess(result);
            }
        });
    }

    @Override
    public void deleteRemindVoice(VoiceInfo voiceInfo) {
        view.showWaitingDialog(context.getString(R.string.deleteing));
        VoiceInfoRepository.deleteVoiceInfo(voiceInfo).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // Runs the listener's default onError before updating the view.
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleDeleteRemindVoiceFail(e);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                // The success handler gets the VoiceInfo passed in, not the Boolean result, and
                // that result is not checked.
                view.handleDeleteRemindVoiceSuccess(voiceInfo);
            }
        });
    }

    @Override
    public void setRemindVoiceName(VoiceInfo voiceInfo) {
        view.showWaitingDialog("");
        // Sends the VoiceInfo as given to setVoiceInfo. On success, the same object is reported
        // back to the view.
        VoiceInfoRepository.setVoiceInfo(voiceInfo).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // Runs the listener's default onError before updating the view.
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleSetRemindVoiceFail(e);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                view.handleSetRemindVoiceSuccess(voiceInfo);
            }
        });
    }
}
