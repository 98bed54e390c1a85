/*
 * Loads a camera's latest cloud recordings for its card and writes the outcome into the card's
 * strip flags. getHomePageCloudVideoInfo runs the remote query on the long thread pool and reports
 * to the listener on the main thread. The caller then passes the files or the failure to one of
 * the two handle methods. Those methods mutate the card's existing CameraCardCloudVideoInfo and
 * set it back on the card.
 */
package com.videogo.home.presenter;

import com.videogo.data.cloud.CloudRepository;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The cloud-video strip of the camera cards: asks the cloud for a camera's latest recordings
 * and puts them, or the error, into the card's strip.
 */
public class HomePageCloudVideoPresenter {
    /**
     * Marked volatile for the same double-checked locking as in getInstance below.
     */
    private static volatile HomePageCloudVideoPresenter instance;

    public static HomePageCloudVideoPresenter getInstance() {
        if (instance == null) {
            synchronized (HomePageCloudVideoPresenter.class) {
                if (instance == null) {
                    instance = new HomePageCloudVideoPresenter();
                }
            }
        }
        return instance;
    }

    /** The camera's latest count recordings, delivered on the main thread. */
    public void getHomePageCloudVideoInfo(CameraInfo cameraInfo, final int count, final OnGetHomePageCloudVideoListener listener) {
        if (cameraInfo == null) {
            // A null camera reports the error at once on the calling thread, which may not be the
            // main thread. The listener must be non-null on every path.
            listener.onError();
            return;
        }
        // Only the first emitted list is handled per call, through onNext. Empty and failed
        // queries both end at the listener.
        CloudRepository.getCloudVideoList(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), 0).rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CloudFile>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<CloudFile> cloudFiles) {
                        List<CloudFile> latest = new ArrayList<>();
                        if (cloudFiles != null) {
                            // Copies the first count files: 10 files with count 3 give 3, and 2
                            // files with count 3 give 2. A null list gives an empty result rather
                            // than an error, and count must not be negative or subList throws.
                            latest.addAll(cloudFiles.subList(0, Math.min(count, cloudFiles.size())));
                        }
                        listener.onResult(latest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void handleGetCameraCardCloudVideoInfoSuccess(List<CloudFile> cloudFiles, DeviceListCameraCardVM camera) {
        CameraCardCloudVideoInfo info = camera.getCameraCardCloudVideoInfo();
        info.isShowLoading = false;
        info.isShowError = false;
        info.cloudFileList = cloudFiles;
        // A null list is treated as empty. Empty shows only the empty view; otherwise the list and
        // "view all" show, and loading and error are always cleared.
        info.isShowEmpty = cloudFiles == null || cloudFiles.isEmpty();
        info.isShowCloudList = !info.isShowEmpty;
        info.isShowViewAll = info.isShowCloudList;
        camera.setCameraCardCloudVideoInfo(info);
    }

    public void handleGetCameraCardCloudVideoInfoError(DeviceListCameraCardVM camera) {
        CameraCardCloudVideoInfo info = camera.getCameraCardCloudVideoInfo();
        info.isShowLoading = false;
        // An error hides every other part of the strip, so only the error state is visible.
        info.isShowError = true;
        info.isShowCloudList = false;
        info.isShowEmpty = false;
        info.isShowViewAll = false;
        camera.setCameraCardCloudVideoInfo(info);
    }

    public interface OnGetHomePageCloudVideoListener {
        void onError();

        void onResult(List<CloudFile> cloudVideoData);
    }
}
