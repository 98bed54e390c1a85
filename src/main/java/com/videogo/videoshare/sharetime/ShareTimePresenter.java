/*
 * Sends share time plans to the repository and reports the outcome back to the contract view. Each
 * method starts one remote call and maps its error callback to a view failure method and its
 * result callback to a view success method. The view field is set once in the constructor and used
 * from both callbacks.
 */
package com.videogo.videoshare.sharetime;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.List;

public class ShareTimePresenter extends BasePresenter implements ShareTimeContract.Presenter{

    public ShareTimeContract.View view;

    public  ShareTimePresenter(Context context, ShareTimeContract.View view){
        this.view = view;
    }


    @Override
    public void setShareTimePlan(String deviceId, int channelNo, List<ShareWeekPlan> list) {
        // onResult reports success whenever a result is delivered; the Boolean value and its
        // source are not checked.
        VideoShareRepository.setShareTimePlan(deviceId, channelNo, list)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){

                    @Override
                    public void onError(VideoGoNetSDKException t) {
                        // The base listener handles the error first, then the view receives the
                        // same exception.
                        super.onError(t);
                        view.setShareTimePlanFail(t);
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        view.setShareTimePlanSuccess();
                    }
                });
    }

    @Override
    public void setSharedUserTimePlan(String deviceId, int channelNo, String userId, List<ShareWeekPlan> list) {
        // Same flow as setShareTimePlan, except the plan is sent for the user named by userId on
        // this device channel.
        VideoShareRepository.setSharedUserTimePlan(deviceId, channelNo, userId, list)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){

                    @Override
                    public void onError(VideoGoNetSDKException t) {
                        super.onError(t);
                        view.setSharedUserTimePlanFail(t);

                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        view.setSharedUserTimePlanSuccess();
                    }
                });
    }
}
