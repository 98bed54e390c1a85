/*
 * Fetches cloud-space info and cloud-video share links for the share screen and passes each result
 * back to the view. Share-link requests show a waiting dialog and run the ShareApi call through
 * the base class's subscribeAsync. On success or error they dismiss the dialog before calling the
 * matching view callback. Cloud-space info comes from CloudSpaceRepository without a dialog. The
 * view is fixed at construction and every callback reports to it.
 */
package com.videogo.playback.ui.share;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.api.v3.ShareApi;
import com.videogo.http.bean.share.CloudShareResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.share.SharingVideoInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.widget.ShareDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CloudVideoSharePresenter extends BasePresenter implements CloudVideoShareContact.Presenter {
    public CloudVideoShareContact.View view;
    public ShareApi shareApi;

    public CloudVideoSharePresenter(CloudVideoShareContact.View view) {
        this.view = view;
        // Built once per presenter from the v3 Retrofit factory and reused by both share-link
        // overloads.
        shareApi = RetrofitFactory.createV3().create(ShareApi.class);
        CloudSpaceApi cloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi.class);
    }

    @Override
    public void getCloudSpaceInfo() {
        // Only the result is forwarded; the From value saying where it came from is ignored.
        CloudSpaceRepository.getCloudSpaceInfo()
                .asyncRemote(new AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's handling runs before the view is given the error
                        // code and description.
                        super.onError(e);
                        view.getSpaceInfoFailed(e.getErrorCode(), e.getResultDes());
                    }

                    @Override
                    public void onResult(CloudSpaceInfo result, From from) {
                        view.getSpaceInfoSuccess(result);
                    }
                });
    }

    @Override
    public void getCloudVideoShareUrl(final ShareDialog.ShareItem share, String deviceSerial, int channelNo, int secondStart, int secondStop, String beginTime, String endTime, String fileId) {
        view.showWaitingDialog(null);
        // The API takes secondStop before secondStart, the reverse of this method's parameter
        // order; keep it matched to the API signature when editing.
        subscribeAsync(shareApi.getCloudShareUrl(secondStop, secondStart, beginTime, endTime, deviceSerial, channelNo, fileId), new Observer<CloudShareResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudShareResp cloudShareResp) {
                // The dialog is dismissed in both onNext and onError, since onComplete does
                // nothing.
                view.dismissWaitingDialog();
                view.getCloudVideoShareUrlSuccess(share, cloudShareResp.url);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissWaitingDialog();
                // Network SDK errors carry the server's description and code; any other throwable
                // becomes a fixed Chinese "share failed" message with code 0.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                    view.getCloudVideoShareUrlFailure(share, exception.getResultDes(), exception.getErrorCode());
                } else {
                    view.getCloudVideoShareUrlFailure(share, "分享失败", 0);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCloudVideoShareUrl(final ShareDialog.ShareItem share, SharingVideoInfo sharingVideoInfo) {
        view.showWaitingDialog(null);
        // Same flow as the overload above, but the whole clip description goes to the API in one
        // object.
        subscribeAsync(shareApi.getCloudShareUrl(sharingVideoInfo), new Observer<CloudShareResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudShareResp cloudShareResp) {
                view.dismissWaitingDialog();
                view.getCloudVideoShareUrlSuccess(share, cloudShareResp.url);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissWaitingDialog();
                // Error mapping matches the older overload: server description and code, or the
                // fixed message with code 0.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                    view.getCloudVideoShareUrlFailure(share, exception.getResultDes(), exception.getErrorCode());
                } else {
                    view.getCloudVideoShareUrlFailure(share, "分享失败", 0);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
