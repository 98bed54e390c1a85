/*
 * Fetches cloud recordings, cover pictures, recording days, advertising and weekly reports for one
 * device channel, and deletes recordings, reporting each outcome to the view. Requests go out
 * through repositories either as async listeners or as Rx observables subscribed with
 * subscribeAsync. loadCloudVideo keeps only recordings of type 2, sorts them newest first and
 * groups runs that share an hour of day before display. The two kept Disposables let a new video
 * or advertisement request dispose the previous one, so a stale response cannot reach the view
 * after a newer call. Delete calls show a waiting dialog and always dismiss it before the outcome
 * callback.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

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
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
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

public class CloudVideoListPresenter extends BasePresenter implements CloudVideoListContract.Presenter{

    /**
     * Receives every result and error; callbacks call it without a null check.
     */
    public CloudVideoListContract.View view;

    /**
     * Subscription of the latest loadCloudVideo request, set in onSubscribe and disposed when a
     * new load starts.
     */
    public Disposable videoDisposable;

    /**
     * Subscription of the latest advertisement request, handled the same way as videoDisposable.
     */
    public Disposable advertisementDisposable;

    public CloudVideoListPresenter(Context context, CloudVideoListContract.View view) {
        this.view = view;
    }

    @Override
    public void getCloudVideoDetail(String deviceSerial, int channelNo, List<CloudFile> cloudFiles) {
        // Only files with no cover picture but a key are requested, so files that already have a
        // cover cause no extra work.
        List<CloudFile> needFillCoverPic = new ArrayList<>();
        for (int i = 0; i < cloudFiles.size(); i++) {
            CloudFile cloudFile = cloudFiles.get(i);
            //获取封面图
            if (TextUtils.isEmpty(cloudFile.getCoverPic()) && !TextUtils.isEmpty(cloudFile.getKey())) {
                needFillCoverPic.add(cloudFile);
            }
        }
        // With nothing to fill, no request is made and the view gets no callback at all.
        if (needFillCoverPic.size() == 0) {
            return;
        }
        CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, needFillCoverPic).asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<CloudFile> newFiles, From from) {
                //成功
                view.getCloudVideoDetailSuccess(cloudFiles,newFiles);
            }
        });
    }

    @Override
    public void getCloudSpaceAdvertisement(String deviceSerial, int channel) {
        // Cancels any advertisement request still in flight so only the newest result is
        // displayed.
        if (advertisementDisposable != null) {
            advertisementDisposable.dispose();
            advertisementDisposable = null;
        }
        // The first argument is passed to the repository unchanged.
        Observable<CloudSpaceAdvertising> rxObservable = CloudSpaceRepository.getCloudSpaceAdvertisement(100000004, deviceSerial, channel).rxGet();
        subscribeAsync(rxObservable, new Observer<CloudSpaceAdvertising>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next call can dispose this subscription.
                advertisementDisposable = d;
            }

            @Override
            public void onNext(CloudSpaceAdvertising cloudSpaceAdvertising) {
                view.displayCloudSpaceAdvertising(cloudSpaceAdvertising);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view is not told, so it keeps its current ad
                // state.
                LogUtil.d("CloudVideoListPresenter",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getCloudWeeklyAdvertisement(String deviceSerial, int channelNo) {
        // No Disposable is kept here, so repeated calls are not cancelled and each may deliver its
        // own report to the view; errors are only logged.
        subscribeAsync(CloudSpaceRepository.getCloudWeeklyReports(deviceSerial,channelNo).rxGet(), new Observer<CloudWeeklyReports>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudWeeklyReports cloudWeeklyReports) {
                view.displayCloudWeeklyAdvertising(cloudWeeklyReports);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("CloudVideoListPresenter",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadCloudVideo(String deviceSerial, int channelNo, String searchDay) {
        // Disposing the previous load keeps an older day's result from overwriting the newly
        // requested one.
        if (videoDisposable != null) {
            videoDisposable.dispose();
            videoDisposable = null;
        }
        //历史录像列表
        LogUtil.d("CloudVideoListPresenter","searchDate="+searchDay);

        // The third argument is passed as -1 unchanged; searchDay selects the day to list.
        Observable<List<CloudFile>> rxObservable = CloudRepository.getCloudVideo(deviceSerial, channelNo, -1,searchDay).rxGet();

        // Keeps only recordings whose video type is 2 and wraps them as a single list emission; an
        // all-filtered result becomes an empty list.
        Observable<List<CloudFile>> filterVideo = rxObservable.flatMap(new Function<List<CloudFile>, Observable<List<CloudFile>>>() {
            @Override
            public Observable<List<CloudFile>> apply(List<CloudFile> list) {
                List<CloudFile> list1 = new ArrayList<>();
                for (CloudFile cloudFile : list) {
                    if (cloudFile.getVideoType() == 2) list1.add(cloudFile);
                }
                return Observable.just(list1);
            }
        });

        // Sorting in doOnNext runs before onNext, so the grouping below always sees the list in
        // order.
        subscribeAsync(filterVideo.doOnNext(new Consumer<List<CloudFile>>() {

                    @Override
                    public void accept(List<CloudFile> cloudFileList) {
                        Collections.sort(cloudFileList, new Comparator<CloudFile>() {
                            @Override
                            public int compare(CloudFile lhs, CloudFile rhs) {
                                // Later start times sort first, e.g. starts 13:30, 14:50, 14:10
                                // become 14:50, 14:10, 13:30; equal starts keep their relative
                                // order.
                                return rhs.getStartTime() > lhs.getStartTime() ? 1 : (rhs.getStartTime() < lhs.getStartTime() ? -1 : 0);
                            }
                        });
                    }
                }),
                new Observer<List<CloudFile>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        videoDisposable = d;
                    }

                    @Override
                    public void onNext(List<CloudFile> cloudVideoFiles) {
                        // An empty filtered list shows the no-video state instead of an empty
                        // grouped list.
                        if (cloudVideoFiles.size() == 0) {
                            //无云录像
                            view.noDisplaycloudVideos();
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            // Starting at -1 matches no real hour, so the first file always opens
                            // a new group and the empty temporary list is not flushed.
                            int currentHour = -1;
                            List<HistoryCloudFile> historyCloudFiles = new ArrayList<HistoryCloudFile>();
                            List<CloudFile> tempCloudFileList = new ArrayList<CloudFile>();
                            for (CloudFile cloudFile : cloudVideoFiles) {
                                calendar.setTimeInMillis(cloudFile.getStartTime());
                                //判断是否在一个小时内
                                LogUtil.d("HistoryCloudFile11111111", "currentHour : " + calendar.get(Calendar.HOUR_OF_DAY));
                                // Consecutive files with the same hour of day join one group, e.g.
                                // sorted starts 14:50, 14:10, 13:30 give a group with head hour 14
                                // holding two files, then one with head hour 13 holding one.
                                if (currentHour == calendar.get(Calendar.HOUR_OF_DAY)) {
                                    tempCloudFileList.add(cloudFile);
                                } else {
                                    if (tempCloudFileList.size() > 0) {
                                        HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                                        historyCloudFile.setHeadHour(String.valueOf(currentHour));
                                        historyCloudFile.setHeadDate(EZDateFormat.format("MM/dd", calendar));
                                        // A copy is stored because the temporary list is cleared
                                        // and refilled for the next group.
                                        List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                                        cloudFiles.addAll(tempCloudFileList);
                                        historyCloudFile.setCloudFileList(cloudFiles);
                                        historyCloudFiles.add(historyCloudFile);
                                    }

                                    // The file that broke the run becomes the first member of the
                                    // new group.
                                    currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                                    tempCloudFileList.clear();
                                    tempCloudFileList.add(cloudFile);
                                }
                            }

                            // The last run is never followed by an hour change, so it is flushed
                            // here after the loop.
                            if (tempCloudFileList.size() > 0) {
                                HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                                historyCloudFile.setHeadHour(String.valueOf(currentHour));
                                historyCloudFile.setHeadDate(EZDateFormat.format("MM/dd", calendar));
                                List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                                cloudFiles.addAll(tempCloudFileList);
                                historyCloudFile.setCloudFileList(cloudFiles);
                                historyCloudFiles.add(historyCloudFile);
                            }
                            // Passes 0 where the edit-mode toggle passes a saved first visible
                            // position.
                            view.displayHistoryCloudVideo(historyCloudFiles, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Used when the error is not a VideoGoNetSDKException; otherwise the
                        // exception's own code is reported.
                        int errorCode = 99991;
                        if (e instanceof VideoGoNetSDKException) {
                            errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                        }
                        view.displayLoadCloudVideoFailed(errorCode,e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void hasVideoDays(String deviceSerial,int channelNo){
        PlaybackCloudRepository.hasVideoDays(deviceSerial,channelNo).asyncGet(new AsyncListener<List<ItemVideoDay>, Exception>() {
            @Override
            public void onResult(List<ItemVideoDay> itemVideoDays, From from) {
                // Passes the repository's list straight to the view.
                view.hasVideoDaysSuccess(itemVideoDays);
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                view.hasVideoDaysFail(exception);
            }
        });
    }

    @Override
    public void deleteCloudFile(List<CloudFile> cloudFiles,String deviceSerial, int channel) {
        // Dismissed in both callbacks before the view hears the outcome.
        view.showWaitingDialog("");
        //删除云录像
        CloudRepository.deleteCloudFile(cloudFiles, deviceSerial, channel).asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<CloudFile> cloudFileList, From from) {
                view.dismissWaitingDialog();
                // Reports the list that was requested, not the list the repository returned.
                view.deleteCloudFileSuccess(cloudFiles);
            }

            @Override
            public void onError(VideoGoNetSDKException exception) {
                view.dismissWaitingDialog();
                Object errorObject = exception.getObject();
                // An error may still list the files that failed; the other requested files were
                // deleted.
                if (null != errorObject && errorObject instanceof DeleteCloudFileResp) {
                    // The response names the files that could not be deleted.
                    List<CloudFile> failCloudFiles = ((DeleteCloudFileResp) errorObject).fails;
                    if (failCloudFiles != null && !failCloudFiles.isEmpty()) {
                        // Removes every failed key from a copy of the request, so the view drops
                        // only what was really deleted, e.g. A, B, C with B failing reports A and
                        // C.
                        List<CloudFile> deletedCloudFiles = new ArrayList<>(cloudFiles);
                        for (CloudFile failCloudFile : failCloudFiles) {
                            // Walking backwards lets remove(i) run without skipping entries, so
                            // duplicate keys are all removed; TextUtils.equals also treats two
                            // null keys as equal.
                            for (int i = deletedCloudFiles.size() - 1; i >= 0; i--) {
                                if (TextUtils.equals(deletedCloudFiles.get(i).getKey(), failCloudFile.getKey())) {
                                    deletedCloudFiles.remove(i);
                                }
                            }
                        }
                        view.deleteCloudFileSuccess(deletedCloudFiles);
                    }
                }
                // Always called on error, after the partial success when one was reported, so the
                // view can show the failure too.
                view.deleteCloudFileFail(exception);
                super.onError(exception);
            }
        });
    }

    @Override
    public void deleteAllCloudFile(String deviceSerial, int channelNo) {
        view.showWaitingDialog("");
        //删除全部
        CloudRepository.deleteAllCloudFile(deviceSerial, channelNo).asyncRemote(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<CloudFile> cloudFiles, From from) {
                // The waiting dialog is closed before the view reacts to the result.
                view.dismissWaitingDialog();
                view.deleteAllCloudFileSuccess();
            }

            @Override
            public void onError(VideoGoNetSDKException exception) {
                view.dismissWaitingDialog();
                // The exception is passed on so the view can report it.
                view.deleteAllFileFail(exception);
                super.onError(exception);
            }
        });
    }

}
