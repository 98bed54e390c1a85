/*
 * Sends a request that saves a set of cloud recordings from one device channel as a named
 * cloud-space file, and reports the outcome to the view. addCloudSpaceFile copies each CloudFile's
 * start time, stop time and sequence id into a request bean, shows a blocking wait dialog and
 * subscribes through the base presenter's subscribeAsync. The response callback and the error
 * callback each dismiss the dialog before notifying the view.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Context;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceBean;
import com.videogo.ui.BasePresenter;
import com.videogo.widget.WaitDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description 云空间存储实现
 */
public class CloudSpacePresenter extends BasePresenter implements CloudSpaceContract.Presenter{

    public CloudSpaceApi api;
    public CloudSpaceContract.View view;
    public Context context;
    public WaitDialog waitDialog;

    public CloudSpacePresenter(Context context, CloudSpaceContract.View view) {
        this.context = context;
        this.api = RetrofitFactory.createV3().create(CloudSpaceApi.class);
        this.view = view;
        // The dialog is non-cancellable and shown already at construction, so it stays up until a
        // request callback dismisses it.
        this.waitDialog = new WaitDialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    public void addCloudSpaceFile(String deviceSerial, int channelNo, String name, int version, List<CloudFile> cloudFiles) {
        CloudSpaceBean bean = new CloudSpaceBean();
        bean.setChannelNo(channelNo);
        bean.setDeviceSerial(deviceSerial);
        bean.setStorageVersion(version);
        bean.setFileName(name);

        List<CloudSpaceBean.Videos> videoList = new ArrayList<>();
        // An empty list yields a request with no videos; a null list throws here before any
        // request is made.
        for (CloudFile file : cloudFiles){
            CloudSpaceBean.Videos videos = new CloudSpaceBean.Videos();
            videos.setStartTime(file.getStartTimeStr());
            videos.setSeqId(file.getSeqId());
            videos.setStopTime(file.getStopTimeStr());
            videoList.add(videos);
        }

        bean.setVideos(videoList);

        waitDialog.show();
        subscribeAsync(api.addCloudSpaceFile(bean), new Observer<BaseRespV3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseRespV3 baseRespV3) {
                // Any emitted response counts as success; its body is not read before the view is
                // told.
                waitDialog.dismiss();
                view.handleAddCloudSpaceFileSuccess();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                waitDialog.dismiss();
                // Code and message come from the response object held by the exception and reach
                // the view unchanged; an error without one (no network, timeout) reports -1 and an
                // empty message.
                Object object = e instanceof VideoGoNetSDKException ? ((VideoGoNetSDKException) e).getObject() : null;
                if (object instanceof BaseRespV3) {
                    BaseRespV3 resultInfo = (BaseRespV3) object;
                    view.handleAddCloudSpaceFileFail(resultInfo.meta.code, resultInfo.meta.message);
                } else {
                    view.handleAddCloudSpaceFileFail(-1, "");
                }
            }

            // Nothing is left to do on completion, since onNext or onError has already dismissed
            // the dialog.
            @Override
            public void onComplete() {

            }
        });
    }
}
