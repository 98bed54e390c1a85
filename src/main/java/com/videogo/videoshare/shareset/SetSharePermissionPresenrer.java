/*
 * Removes shared users from a camera share. Two overloads identify the share either by share id
 * and channel number, or by group id and camera id. Both show a waiting dialog with an empty
 * message and run the repository call asynchronously. Both close the dialog in either callback and
 * report through the same two view methods, so the view cannot tell which overload ran.
 */
package com.videogo.videoshare.shareset;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.List;

public class SetSharePermissionPresenrer extends BasePresenter implements SetSharePermissionContract.Presenter {
    public SetSharePermissionContract.View view;

    public SetSharePermissionPresenrer(Context context, SetSharePermissionContract.View view) {
        this.view = view;
    }

    /**
     * Every name in sharedUserName is removed in a single request; the Boolean result is not
     * checked.
     */
    @Override
    public void removeSharedUser(final String appShareId, int channelNo, List<String> sharedUserName) {
        view.showWaitingDialog("");
        VideoShareRepository.removeSharedUser(appShareId, channelNo, sharedUserName)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.removeSharedUserFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        view.dismissWaitingDialog();
                        view.removeSharedUserSuccess();
                    }
                });
    }

    /**
     * Differs from the other overload only in the repository call it makes; Java chooses it when
     * the second argument is a String rather than an int.
     */
    @Override
    public void removeSharedUser(final String groupId, String cameraId, List<String> sharedUserName) {
        view.showWaitingDialog("");
        VideoShareRepository.removeSharedUser(groupId, cameraId, sharedUserName)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.removeSharedUserFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        view.dismissWaitingDialog();
                        view.removeSharedUserSuccess();
                    }
                });
    }
}
