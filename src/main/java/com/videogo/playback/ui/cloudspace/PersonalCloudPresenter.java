/*
 * Fetches the personal cloud's space info through the repository and pages of its file list
 * straight from the cloud space API, and hands each result or failure to the view. Both calls turn
 * a failure into the same code and message pair through errorCode and errorMessage, so the view
 * can handle them alike. isRefresh is carried unchanged from the request to the view's callback.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Context;

import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceFileListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the personal cloud's space info and its files, a page at a time, for the home and the
 * search screens.
 */
public class PersonalCloudPresenter extends BasePresenter implements PersonnalCloudContract.Presenter {

    public final Context context;

    public final PersonnalCloudContract.View view;

    /**
     * Made once in the constructor and reused for every file page request.
     */
    public CloudSpaceApi cloudSpaceApi;

    public PersonalCloudPresenter(Context context, PersonnalCloudContract.View view) {
        this.context = context;
        this.view = view;
        cloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi.class);
    }

    /** The server's code for a refused call, else the app's own (network 99991 ...). */
    private static int errorCode(Throwable e) {
        if (e instanceof VideoGoNetSDKException) {
            VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
            // A positive server code wins; otherwise the SDK's own error code is reported.
            return exception.getServerCode() > 0 ? exception.getServerCode() : exception.getErrorCode();
        }
        // Any throwable that is not a VideoGoNetSDKException maps to 99999; the search screen
        // shows its network tip for this code, as it does for 99991.
        return 99999;
    }

    /**
     * The server's description when the SDK exception carries one, else the throwable's own
     * message, which may be null.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof VideoGoNetSDKException && ((VideoGoNetSDKException) e).getResultDes() != null) {
            return ((VideoGoNetSDKException) e).getResultDes();
        }
        return e.getMessage();
    }

    @Override
    public void getCloudSpaceInfo() {
        subscribeAsync(CloudSpaceRepository.getCloudSpaceInfo().rxRemote(), new Observer<CloudSpaceInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CloudSpaceInfo cloudSpaceInfo) {
                view.getSpaceInfoSuccess(cloudSpaceInfo);
            }

            @Override
            public void onError(Throwable e) {
                view.getSpaceInfoFailed(errorCode(e), errorMessage(e));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCloudSpaceFiles(int pageIndex, int limit, String fileName, final boolean isRefresh) {
        // pageIndex, limit and fileName go straight to the API; the search screen always asks for
        // page 1.
        subscribeAsync(cloudSpaceApi.getFileList(pageIndex, limit, null, fileName), new Observer<CloudSpaceFileListResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CloudSpaceFileListResp resp) {
                // isRefresh is echoed back so the view can tell whether this page replaces or
                // extends its list; the view is left to handle a null file list.
                view.getCloudSpaceFilesSuccess(resp.files, isRefresh);
            }

            @Override
            public void onError(Throwable e) {
                view.getCloudSpaceFilesFailed(errorCode(e), errorMessage(e));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
