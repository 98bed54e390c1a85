/*
 * Sends add, delete and rename requests for reminder voices through VoiceInfoRepository
 * asynchronously and reports each outcome to the contract view. Every callback first dismisses the
 * waiting dialog and then calls the matching success or failure handler, so the view learns both
 * that the request ended and how it ended. Delete and rename show the waiting dialog themselves
 * before starting their request.
 */
package com.videogo.devicemedia.remindvoice;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.devicemedia.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

public class RemindVoicePresenter extends BasePresenter implements RemindVoiceContract.Presenter {
    public RemindVoiceContract.View view;
    public Context context;
    public RemindVoicePresenter(RemindVoiceContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public static RemindVoiceContract.View getContractView(RemindVoicePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void addRemindVoice(VoiceInfo info) {
        VoiceInfoRepository.addVoiceInfo(info).asyncGet(new AsyncListener<VoiceInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                view.handleAddRemindVoiceFail(e);
            }
            @Override
            public void onResult(VoiceInfo voiceInfo, From from) {
                view.dismissWaitingDialog();
                LogUtil.infoLog("Remind", "添加成功获取到的id"+voiceInfo.toString());
                // The view receives the voice returned by the repository, not the one passed in.
                view.handleAddRemindVoiceSuccess(voiceInfo);
            }
        });
    }
    @Override
    public void deleteRemindVoice(final VoiceInfo info) {
        view.showWaitingDialog(context.getString(R.string.deleteing));
        VoiceInfoRepository.deleteVoiceInfo(info).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The listener's own onError runs before the dialog is dismissed and the failure
                // is reported.
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleDeleteRemindVoiceFail(e);
            }
            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                // The view is given the original info object rather than anything from the result.
                view.handleDeleteRemindVoiceSuccess(info);
            }
        });
    }
    @Override
    public void setRemindVoiceName(final VoiceInfo info) {
        view.showWaitingDialog("");
        VoiceInfoRepository.setVoiceInfo(info).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleSetRemindVoiceFail(e);
            }
            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                // On success the view gets the same info object that was sent to the repository.
                view.handleSetRemindVoiceSuccess(info);
            }
        });
    }

}
