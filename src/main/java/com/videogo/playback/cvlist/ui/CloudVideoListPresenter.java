/*
 * Presenter for the cloud video list: each method starts one request through a repository and
 * reports the outcome to the view. loadCloudVideo fetches one day's files, keeps those of video
 * type 2, sorts them newest first and groups consecutive files by hour before display. Deletion
 * reports success and failure separately and splits a partial failure into both. The video load
 * and the space advertisement load keep their subscription so that a repeat call can cancel the
 * previous one.
 */
package com.videogo.playback.cvlist.ui;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.cloud.DeleteCloudFileResp;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playback.http.data.PlaybackCloudRepository;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.ui.BasePresenter;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudVideoListPresenter extends BasePresenter implements CloudVideoListContract.Presenter {

    /**
     * Receives every result; set once by the constructor.
     */
    public CloudVideoListContract.View view;

    public CloudVideoListPresenter(Context context, CloudVideoListContract.View view) {
        this.view = view;
    }

    @Override
    public void hasVideoDays(final String deviceSerial, final int channelNo) {
        // Results and errors are forwarded as they arrive; on error the base listener's onError
        // runs first.
        PlaybackCloudRepository.hasVideoDays(deviceSerial, channelNo).asyncGet(new AsyncListener<List<ItemVideoDay>, Exception>() {

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                view.hasVideoDaysFail(exception);
            }

            @Override
            public void onResult(List<ItemVideoDay> data, From from) {
                view.hasVideoDaysSuccess(data);
            }
        });
    }

    /**
     * Subscription of the latest loadCloudVideo call, kept so that the next call can cancel it.
     */
    public Disposable videoDisposable;

    @Override
    public void loadCloudVideo(final String deviceSerial, final int channelNo, final String searchDate) {
        // Disposing the earlier subscription stops its result from reaching the view, so a slow
        // answer for a previously selected day cannot overwrite the new one.
        if (videoDisposable != null) {
            videoDisposable.dispose();
            videoDisposable = null;
        }
        LogUtil.d("CloudVideoListPresenter", "searchDate=" + searchDate);
        Observable<List<CloudFile>> cloudList = CloudRepository.getCloudVideo(deviceSerial, channelNo, -1, searchDate).rxGet()
                .flatMap(new Function<List<CloudFile>, Observable<List<CloudFile>>>() {
                    @Override
                    public Observable<List<CloudFile>> apply(List<CloudFile> cloudFiles) {
                        List<CloudFile> videoCloudFiles = new ArrayList<>();
                        for(CloudFile cloudFile: cloudFiles){
                            // Only files whose video type is 2 are kept; the others never reach
                            // the view.
                            if(cloudFile.getVideoType() == 2){
                                videoCloudFiles.add(cloudFile);
                            }
                        }
                        return Observable.just(videoCloudFiles);
                    }
                }).doOnNext(new Consumer<List<CloudFile>>() {
                    @Override
                    public void accept(List<CloudFile> cloudFiles) throws Exception {
                        Collections.sort(cloudFiles, new Comparator<CloudFile>() {

                            @Override
                            public int compare(CloudFile lhs, CloudFile rhs) {
                                // Sorts by start time, descending, and compares instead of
                                // subtracting, so large long values cannot overflow an int. For
                                // example, starts 100, 300, 200 sort to 300, 200, 100.
                                return rhs.getStartTime() > lhs.getStartTime() ? 1 : (rhs.getStartTime() < lhs.getStartTime() ? -1 : 0);
                            }
                        });
                    }
                });

        subscribeAsync(cloudList, new Observer<List<CloudFile>>() {
            @Override
            public void onError(Throwable e) {
                int errorCode;
                // Non-SDK errors get a fixed fallback code, so the view always receives a number.
                if (e instanceof VideoGoNetSDKException) {
                    errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                } else {
                    errorCode = 99991;
                }

                view.displayLoadCloudVideoFailed(errorCode, e.getMessage());
            }

            @Override
            public void onNext(List<CloudFile> cloudFiles) {
                // An empty list here can also mean that the video type filter removed every file.
                if (cloudFiles.size() == 0) {
                    view.noDisplaycloudVideos();
                } else {
                    List<HistoryCloudFile> historyCloudFiles = new ArrayList<HistoryCloudFile>();
                    List<CloudFile> OneHourCloudFile = new ArrayList<CloudFile>();
                    Calendar currentCalendar = Calendar.getInstance();
                    // -1 is never a valid hour, so the first file always opens a new group.
                    int currentHour = -1;
                    for (CloudFile cloudFile : cloudFiles) {
                        currentCalendar.setTimeInMillis(cloudFile.getStartTime());
                        LogUtil.d("HistoryCloudFile11111111","currentHour : "+currentCalendar.get(Calendar.HOUR_OF_DAY));
                        // Each file is compared only with the previous one, so a group holds a run
                        // of consecutive files that share an hour of day. For example, 14:50,
                        // 14:10 and 13:30 give group "14" with two files and group "13" with one.
                        if(currentHour == currentCalendar.get(Calendar.HOUR_OF_DAY)){
                            OneHourCloudFile.add(cloudFile);
                        }else{
                            if (OneHourCloudFile.size() > 0) {
                                HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                                // The header hour is the unpadded number, for example "9" rather
                                // than "09".
                                historyCloudFile.setHeadHour(currentHour+"");
                                historyCloudFile.setHeadDate(EZDateFormat.format(CloudListUtils.MONTH_DAY, currentCalendar));

                                // A copy is stored because OneHourCloudFile is cleared and reused
                                // for the next group.
                                List<CloudFile> tempCloudFiles = new ArrayList<>();
                                tempCloudFiles.addAll(OneHourCloudFile);
                                historyCloudFile.setCloudFileList(tempCloudFiles);

                                historyCloudFiles.add(historyCloudFile);
                            }
                            currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                            OneHourCloudFile.clear();
                            OneHourCloudFile.add(cloudFile);
                        }
                    }
                    // The last run has no hour change after it to close it, so it is added after
                    // the loop.
                    if (OneHourCloudFile.size() > 0) {
                        HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                        historyCloudFile.setHeadHour(currentHour+"");
                        historyCloudFile.setHeadDate(EZDateFormat.format(CloudListUtils.MONTH_DAY, currentCalendar));

                        List<CloudFile> tempCloudFiles = new ArrayList<>();
                        tempCloudFiles.addAll(OneHourCloudFile);
                        historyCloudFile.setCloudFileList(tempCloudFiles);

                        historyCloudFiles.add(historyCloudFile);
                    }

                    view.displayHistoryCloudVideo(historyCloudFiles, 0);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that the next loadCloudVideo call can cancel this one.
                videoDisposable = d;
            }
        });


    }

    @Override
    public void deleteAllCloudFile(String mSerial, int channelNo) {
        // The dialog is dismissed in both callbacks before the view is told the outcome.
        view.showWaitingDialog("");
        CloudRepository.deleteAllCloudFile(mSerial, channelNo)
                .asyncRemote(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.dismissWaitingDialog();
                        view.deleteAllFileFail(e);
                        // The view hears of the failure before the base listener's onError runs.
                        super.onError(e);
                    }

                    @Override
                    public void onResult(List<CloudFile> data, From from) {
                        view.dismissWaitingDialog();
                        view.deleteAllCloudFileSuccess();
                    }
                });
    }

    @Override
    public void deleteCloudFile(final List<CloudFile> cloudFiles, String deviceSerial, int channelNo) {
        view.showWaitingDialog("");
        CloudRepository.deleteCloudFile(cloudFiles, deviceSerial, channelNo).asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<CloudFile> data, From from) {
                view.dismissWaitingDialog();
                // Reports the requested list itself, not the repository's data.
                view.deleteCloudFileSuccess(cloudFiles);
            }

            @Override
            public void onError(VideoGoNetSDKException exception) {
                view.dismissWaitingDialog();
                // An error may still list the files that failed. The other requested files were
                // deleted; they go to deleteCloudFileSuccess before deleteCloudFileFail is called.
                if (exception.getObject() != null && exception.getObject() instanceof DeleteCloudFileResp) {
                    DeleteCloudFileResp deleteCloudFileResp = (DeleteCloudFileResp) exception.getObject();
                    List<CloudFile> errorcloudFiles = deleteCloudFileResp.fails;
                    if (errorcloudFiles != null && !errorcloudFiles.isEmpty()) {
                        // Starts from a copy of the request, so the caller's list stays unchanged.
                        List<CloudFile> deletedCloudFiles = new ArrayList<>(cloudFiles);
                        for (CloudFile errorcloudFile : errorcloudFiles) {
                            // Walks backwards so that removing index i does not shift entries
                            // still to be checked, and every file with a matching key is removed.
                            // For example, requesting A, B and C with B failed reports A and C.
                            for (int i = deletedCloudFiles.size() - 1; i >= 0; i--) {
                                if (TextUtils.equals(deletedCloudFiles.get(i).getKey(), errorcloudFile.getKey())) {
                                    deletedCloudFiles.remove(i);
                                }
                            }
                        }
                        view.deleteCloudFileSuccess(deletedCloudFiles);
                    }
                }
                // Failure is reported in every error case, after any partial success.
                view.deleteCloudFileFail(exception);
                super.onError(exception);
            }
        });
    }

    /**
     * Subscription of the latest space advertisement request, cancelled by the next call.
     */
    public Disposable advertisementDisposable;

    @Override
    public void getCloudSpaceAdvertisement(String deviceSerial, int channelNo) {
        if (advertisementDisposable != null) {
            advertisementDisposable.dispose();
            advertisementDisposable = null;
        }
        // Errors are only logged; the view gets no callback for them.
        subscribeAsync(CloudSpaceRepository.getCloudSpaceAdvertisement(100000004, deviceSerial, channelNo).rxGet(), new Observer<CloudSpaceAdvertising>() {
            @Override
            public void onSubscribe(Disposable d) {
                advertisementDisposable = d;
            }

            @Override
            public void onNext(CloudSpaceAdvertising value) {
                view.displayCloudSpaceAdvertising(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("CloudVideoListPresenter", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCloudVideoDetail(final String deviceSerial, final int channelNo, final  List<CloudFile> cloudFiles) {
        // Only files with a key but no cover picture are queried. If none qualify, no request is
        // made and the view gets no callback.
        List<CloudFile> requestedCloudFiles = new ArrayList<>();
        for(int i=0;i<cloudFiles.size();i++){
            CloudFile requestedCloudFile = cloudFiles.get(i);
            if(TextUtils.isEmpty(requestedCloudFile.getCoverPic()) && !TextUtils.isEmpty(requestedCloudFile.getKey())){
                requestedCloudFiles.add(requestedCloudFile);
            }
        }
        if(requestedCloudFiles.size()==0){
            return;
        }
        CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, requestedCloudFiles).asyncGet(
                new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<CloudFile> returnCloudFiles, From from) {
                        // The view gets the full original list along with the details returned for
                        // the queried subset.
                        view.getCloudVideoDetailSuccess(cloudFiles,returnCloudFiles);
                    }
                }
        );
    }

    @Override
    public void getCloudWeeklyAdvertisement(String deviceSerial, int channelNo) {
        // Unlike the space advertisement, this subscription is not kept, so a repeated call does
        // not cancel an earlier one; errors are only logged.
        subscribeAsync(CloudSpaceRepository.getCloudWeeklyReports(deviceSerial, channelNo).rxGet(), new Observer<CloudWeeklyReports>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudWeeklyReports value) {
                view.displayCloudWeeklyAdvertising(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("CloudVideoListPresenter", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
