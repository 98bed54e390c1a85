/*
 * Queries a camera channel's cloud recordings, sorts them by start time, merges runs of matching
 * files into playable time sections and hands the files to the view. It then answers timeline
 * queries from those sections: which section holds a moment, which one follows, and whether
 * playback must restart. Each load clears the sections and currentTimeSection, cancels the
 * previous query through cloudVideoDisposable, and takes the label path or the all-videos path
 * according to cloudFilterEnum. Only the all-videos path fetches missing file details and learns
 * fileSizeRate, which the label path reuses for size estimates. Collect, delete, space, video-day
 * and alarm-service requests report straight to the view.
 */
package com.videogo.playback.ui.cloud;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceBean;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.playback.R;
import com.videogo.playback.http.data.PlaybackCloudRepository;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.playback.log.PlayBackScene;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The load callbacks and the timeline queries share mTimeSectionList and currentTimeSection. Each
 * load rebuilds them and the query methods read them, so the queries see an empty list until a
 * load's result arrives.
 */
public class CloudPlaybackPresenter extends BasePresenter implements CloudPlaybackContract.Presenter {

    public static final String LOG_TAG = "CloudPlaybackPresenter";
    public CloudPlaybackContract.View view;
    /**
     * Section last returned by getCurrentCloudFiles or getNextCloudFiles. isRestartPlay compares
     * against it by reference, and null makes it report a restart.
     */
    public CloudTimeSection currentTimeSection = null;
    /**
     * Sections in ascending start order, built while walking the sorted files. A section ends at
     * its last file's stop time and the next one starts at the following file's start time, so
     * adjacent sections can share a boundary.
     */
    public List<CloudTimeSection> mTimeSectionList;
    /**
     * Files whose details are being fetched right now, guarded by synchronized(this). Membership
     * follows CloudFile's equals and hashCode, so overlapping detail loads skip files that another
     * call has already claimed.
     */
    public Set<CloudFile> mLoadingSeqIds;
    /**
     * Subscription of the running list query. onSubscribe replaces it, and a new load disposes it.
     */
    public Disposable cloudVideoDisposable;
    public CloudSpaceApi cloudSpaceApi;
    public PlaybackDeviceCameraInfo cameraInfo;

    /**
     * Chooses the query in loadCloudVideo. Any value other than CLOUD_ALL_VIDEOS takes the label
     * path with the enum's video type.
     */
    public CloudFilterEnum cloudFilterEnum = CloudFilterEnum.CLOUD_ALL_VIDEOS;

    /**
     * 设备告警增值服务信息
     */
    public AlarmValueAddedInfo alarmServiceInfo = null;

    /**
     * Context handed to the scene logger by logOperation and logError.
     */
    public Activity activity;

    /**
     * Size per unit of start-to-stop span. filterCloudFiles learns it from the first file that
     * reports a size while it is still 0 or below, and nothing resets it afterwards.
     * loadCloudLabelVideos multiplies spans by it, so label files get size 0 until an all-videos
     * load has set it.
     */
    public float fileSizeRate = 0;

    public CloudPlaybackPresenter(Activity activity, CloudPlaybackContract.View view, PlaybackDeviceCameraInfo cameraInfo) {
        this.activity = activity;
        this.view = view;
        this.mTimeSectionList = new ArrayList<>();
        this.cloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi.class);
        this.mLoadingSeqIds = new HashSet<>();
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void setAlarmServiceStatus(AlarmValueAddedInfo entity) {
        this.alarmServiceInfo = entity;
    }

    @Override
    public void loadCloudVideo(final String cameraId, final int channelNo, String fromDate
            , final CloudFile forwardRecord) {
        // The earlier query is disposed first so that its late result cannot append sections into
        // the list cleared just below.
        if (cloudVideoDisposable != null) {
            cloudVideoDisposable.dispose();
            cloudVideoDisposable = null;
        }
        // Until the new result rebuilds the sections, the timeline queries return null and
        // isRestartPlay returns true.
        mTimeSectionList.clear();
        currentTimeSection = null;

        // Fresh ids for this search. Every log for it, including those written in the asynchronous
        // callbacks, reuses them so the entries can be matched up.
        final String operateId = EzvizSceneLog.generateReportId();
        final String traceId = EzvizSceneLog.generateReportId();
        this.logOperation(operateId, traceId, PlayBackScene.CLOUD_SEARCH, SceneOperate.START);

        if (cloudFilterEnum != CloudFilterEnum.CLOUD_ALL_VIDEOS) {
            loadCloudLabelVideos(cameraId, channelNo, fromDate, forwardRecord, operateId,
                    traceId, cloudFilterEnum.getVideoType());
        } else {
            loadCloudVideos(cameraId, channelNo, fromDate, forwardRecord, operateId, traceId);
        }
    }

    /**
     * Label path: it fetches the filtered files, sorts them, and stamps each with the device
     * serial, the channel and an estimated size. It then builds sections the same way
     * filterCloudFiles does. It does not fetch details or learn fileSizeRate, and it passes the
     * same list as both arguments of displayCloudVideo.
     */
    public final void loadCloudLabelVideos(final String cameraId, final int channelNo, String fromTime,
                                           final CloudFile forwardRecord, final String operateId, final String traceId,
                                           int videoType) {
        Observable<List<CloudFile>> observable = CloudRepository.getCloudLabelVideoList(cameraId,
                channelNo, videoType, fromTime, 2)
                .rxGet().flatMap((Function<List<CloudFile>,
                Observable<List<CloudFile>>>) Observable::just);
        // Runs through doOnNext, so the list is sorted in place before the observer's onNext
        // groups it.
        Consumer<List<CloudFile>> consumer = cloudFiles -> {
            Collections.sort(cloudFiles, new Comparator<CloudFile>() {
                @Override
                public int compare(CloudFile lhs, CloudFile rhs) {
                    // Orders by start time, ascending. Files with equal start times keep their
                    // relative order.
                    return lhs.getStartTime() - rhs.getStartTime() > 0 ? 1 : (lhs.getStartTime() == rhs.getStartTime() ? 0 : -1);
                }
            });
        };
        Observer<List<CloudFile>> observer = new Observer<List<CloudFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                cloudVideoDisposable = d;
            }

            @Override
            public void onNext(List<CloudFile> cloudFiles) {
                // The count is logged before the empty check, so an empty result is still logged
                // as a success.
                logOperation(operateId, traceId, PlayBackScene.CLOUD_SEARCH,
                        SceneOperate.SUCCESS, "云存储查询结果：" + cloudFiles.size());
                // An empty result leaves no sections, so the timeline queries return null until
                // the next load.
                if (cloudFiles.size() == 0) {
                    view.noDisplaycloudVideos();
                } else {
                    CloudFile cloudFileTemp = null;
                    for (int i = 0; i < cloudFiles.size(); i++) {
                        LogUtil.d("loadCloudVideo", cloudFiles.get(i).getCloudType() + "   " + cloudFiles.get(i).getChecksum());
                        // The estimate is the span times fileSizeRate, truncated. With a rate of
                        // 20 and a span of 30000 the size is 600000; while the rate is still 0 the
                        // size is 0.
                        long fileSize = (long) (Math.abs(cloudFiles.get(i).getStopTime() - cloudFiles.get(i).getStartTime()) * fileSizeRate);
                        cloudFiles.get(i).setDeviceSerial(cameraId);
                        cloudFiles.get(i).setChannelNo(channelNo);
                        cloudFiles.get(i).setFileSize(fileSize);

                        // cloudFileTemp is the first file of the open section. Each later file
                        // either extends that section or closes it at the previous file's stop
                        // time.
                        if (cloudFileTemp == null) {
                            cloudFileTemp = cloudFiles.get(i);
                        } else {
                            // A change of cloud type closes the section. For example, A (type 1,
                            // 0–10), B (type 1, 10–20) and C (type 2, 20–30) with equal checksums
                            // give the sections 0–20 and 20–30.
                            if (cloudFileTemp.getCloudType() != cloudFiles.get(i).getCloudType()) {
                                CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                                videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                                videoGoTimeSection.setEndTime(cloudFiles.get(i - 1).getStopTime());
                                mTimeSectionList.add(videoGoTimeSection);

                                cloudFileTemp = cloudFiles.get(i);
                            } else {
                                if (cloudFileTemp.getCloudType() == cloudFiles.get(i).getCloudType()) {
                                    // A file of the same type whose checksum differs from the
                                    // section's first file, not from the previous file, also
                                    // closes the section.
                                    if (!isSameCloudFile(cloudFileTemp, cloudFiles.get(i))) {
                                        CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                                        videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                                        videoGoTimeSection.setEndTime(cloudFiles.get(i - 1).getStopTime());
                                        mTimeSectionList.add(videoGoTimeSection);

                                        cloudFileTemp = cloudFiles.get(i);
                                    }
                                }
                            }
                        }

                        // The last file always closes the open section, whether it extended that
                        // section or just opened it. A lone file therefore yields one section
                        // spanning its own start and stop.
                        if (i == cloudFiles.size() - 1) {
                            CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                            videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                            videoGoTimeSection.setEndTime(cloudFiles.get(i).getStopTime());
                            mTimeSectionList.add(videoGoTimeSection);
                        }
                    }

                    view.displayCloudVideo(cloudFiles, cloudFiles);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Fixed code used when the failure is not the SDK's exception and so carries no
                // code of its own.
                int errorCode = 99991;
                if (e instanceof VideoGoNetSDKException) {
                    errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                }
                logError(operateId, traceId, PlayBackScene.CLOUD_SEARCH, errorCode, e.getMessage());
                view.displayLoadCloudVideoFailed(errorCode, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        subscribeAsync(observable.doOnNext(consumer), observer);
    }

    /**
     * All-videos path: it fetches the file list, fills in details for files near forwardRecord
     * that have no cover picture, sorts the list in place and passes it to filterCloudFiles.
     */
    public final void loadCloudVideos(final String cameraId, final int channelNo, String fromTime,
                                      final CloudFile forwardRecord, final String operateId, final String traceId) {
        Observable<List<CloudFile>> observable = CloudRepository.getCloudVideo(cameraId,
                channelNo, -1, fromTime).rxGet().flatMap(new Function<List<CloudFile>, Observable<List<CloudFile>>>() {
            @Override
            public Observable<List<CloudFile>> apply(List<CloudFile> cloudFileList) {
                // With no forwardRecord, or one whose key is not in the list, the window starts at
                // the head of the list.
                int startPos = 0;
                if (forwardRecord != null) {
                    for (int i = 0; i < cloudFileList.size(); i++) {
                        CloudFile item = cloudFileList.get(i);
                        if (forwardRecord.getKey().equals(item.getKey())) {
                            startPos = i;
                            break;
                        }
                    }
                }

                List<CloudFile> loadingList = new ArrayList<>();
                // load details for a window of up to 40 files starting 20 before the forward record
                int startIndex = Math.max(0, startPos - 20);
                for (int i = startIndex; i < Math.min(cloudFileList.size(), startIndex + 20 * 2); i++) {
                    CloudFile cloudFile = cloudFileList.get(i);
                    // Files that already have a cover picture count as already detailed and are
                    // skipped.
                    if (TextUtils.isEmpty(cloudFile.getCoverPic())) {
                        loadingList.add(cloudFile);
                    }
                }

                if (loadingList.size() > 0) {
                    // This call blocks inside flatMap, so the list is emitted only after the
                    // details return. A null result, from nothing left to load or a failed
                    // request, leaves the list as it was fetched.
                    List<CloudFile> fillCloudFileList = loadCloudVideoDetailInternal(cameraId, channelNo, loadingList);
                    if (fillCloudFileList != null) {
                        for (CloudFile cloudFile : cloudFileList) {
                            for (CloudFile fillCloudFile : fillCloudFileList) {
                                // Details are matched back by key and copied into the original
                                // objects, so the emitted list keeps its own instances.
                                if (cloudFile.getKey().equals(fillCloudFile.getKey())) {
                                    cloudFile.copy(fillCloudFile);
                                    break;
                                }
                            }
                        }
                    }
                }

                return Observable.just(cloudFileList);
            }
        });
        Consumer<List<CloudFile>> consumer = new Consumer<List<CloudFile>>() {
            @Override
            public void accept(List<CloudFile> cloudFiles) {
                Collections.sort(cloudFiles, new Comparator<CloudFile>() {
                    @Override
                    public int compare(CloudFile lhs, CloudFile rhs) {
                        return lhs.getStartTime() - rhs.getStartTime() > 0 ? 1 : (lhs.getStartTime() == rhs.getStartTime() ? 0 : -1);
                    }
                });
            }
        };
        Observer<List<CloudFile>> observer = new Observer<List<CloudFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                cloudVideoDisposable = d;
            }

            @Override
            public void onNext(List<CloudFile> cloudFiles) {
                filterCloudFiles(cloudFiles, operateId, traceId);
            }

            @Override
            public void onError(Throwable e) {
                // Fixed code used when the failure is not the SDK's exception.
                int errorCode = 99991;
                if (e instanceof VideoGoNetSDKException) {
                    errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                }
                logError(operateId, traceId, PlayBackScene.CLOUD_SEARCH, errorCode, e.getMessage());
                view.displayLoadCloudVideoFailed(errorCode, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        subscribeAsync(observable.doOnNext(consumer), observer);
    }

    /**
     * Logs the count, then, for a non-empty list, learns fileSizeRate and collects the files with
     * videoType 2 as the second list for the view. It builds sections as the label path does. A
     * null list is reported as a failure with a fixed code.
     */
    private void filterCloudFiles(List<CloudFile> cloudFiles, String operateId, String traceId) {
        if (cloudFiles != null) {
            logOperation(operateId, traceId, PlayBackScene.CLOUD_SEARCH,
                    SceneOperate.SUCCESS, "云存储查询结果：" + cloudFiles.size());
            if (cloudFiles.size() == 0) {
                view.noDisplaycloudVideos();
            } else {

                List<CloudFile> lableCloudFiles = new ArrayList<>();
                CloudFile cloudFileTemp = null;
                for (int i = 0; i < cloudFiles.size(); i++) {
                    if (cloudFiles.get(i).getVideoType() == 2) {
                        lableCloudFiles.add(cloudFiles.get(i));
                    }
                    // Only the first file with a positive size sets the rate. For example, a size
                    // of 1200000 over a span of 60000 gives 20.0, and once the rate is positive
                    // later files and later loads leave it alone.
                    if (cloudFiles.get(i).getFileSize() > 0 && fileSizeRate <= 0) {
                        long fileSize = Math.abs(cloudFiles.get(i).getStopTime() - cloudFiles.get(i).getStartTime());
                        fileSizeRate = cloudFiles.get(i).getFileSize() * 1.f / fileSize;
                    }
                    LogUtil.d("loadCloudVideo", cloudFiles.get(i).getCloudType() + "   " + cloudFiles.get(i).getChecksum());
                    if (cloudFileTemp == null) {
                        cloudFileTemp = cloudFiles.get(i);
                    } else {
                        if (cloudFileTemp.getCloudType() != cloudFiles.get(i).getCloudType()) {
                            CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                            videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                            videoGoTimeSection.setEndTime(cloudFiles.get(i - 1).getStopTime());
                            mTimeSectionList.add(videoGoTimeSection);

                            cloudFileTemp = cloudFiles.get(i);
                        } else {
                            if (cloudFileTemp.getCloudType() == cloudFiles.get(i).getCloudType()) {
                                if (!isSameCloudFile(cloudFileTemp, cloudFiles.get(i))) {
                                    CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                                    videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                                    videoGoTimeSection.setEndTime(cloudFiles.get(i - 1).getStopTime());
                                    mTimeSectionList.add(videoGoTimeSection);

                                    cloudFileTemp = cloudFiles.get(i);
                                }
                            }
                        }
                    }

                    if (i == cloudFiles.size() - 1) {
                        CloudTimeSection videoGoTimeSection = new CloudTimeSection();
                        videoGoTimeSection.setStartTime(cloudFileTemp.getStartTime());
                        videoGoTimeSection.setEndTime(cloudFiles.get(i).getStopTime());
                        mTimeSectionList.add(videoGoTimeSection);
                    }
                }

                view.displayCloudVideo(cloudFiles, lableCloudFiles);
            }
        } else {
            view.displayLoadCloudVideoFailed(99993, "云存储数据为空");
            logError(operateId, traceId, PlayBackScene.CLOUD_SEARCH, 99993, "云存储数据为空");
        }
    }

    /**
     * 根据文件校验码判断两个文件是否相同
     */
    public final boolean isSameCloudFile(CloudFile fileA, CloudFile fileB) {
        // Two empty or null checksums count as the same file, so files of one type without
        // checksums merge into one section. If only one checksum is empty, the files count as
        // different.
        if (TextUtils.isEmpty(fileA.getChecksum())) {
            if (TextUtils.isEmpty(fileB.getChecksum())) {
                return true;
            } else {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(fileB.getChecksum())) {
                return false;
            } else {
                if (fileA.getChecksum().equals(fileB.getChecksum())) {
                    return true;
                } else {
                    return false;
                }
            }
        }

    }

    @Override
    public void loadCloudVideoDetail(final String cameraId, final int channelNo, final List<CloudFile> cloudFiles) {
        // A null or empty request does nothing.
        if (cloudFiles != null && cloudFiles.size() != 0) {
            Observable<List<CloudFile>> observable = Observable.defer(new Callable<Observable<List<CloudFile>>>() {
                @Override
                public Observable<List<CloudFile>> call() {
                    List<CloudFile> filterCloudFiles = new ArrayList<CloudFile>();
                    for (CloudFile cloudFile : cloudFiles) {
                        if (TextUtils.isEmpty(cloudFile.getCoverPic())) {
                            filterCloudFiles.add(cloudFile);
                        }
                    }
                    List<CloudFile> detailList = loadCloudVideoDetailInternal(cameraId, channelNo,
                            filterCloudFiles);
                    // RxJava 2 does not allow emitting null, so a missing result becomes an empty
                    // stream.
                    return detailList != null ? Observable.just(detailList) : Observable.<List<CloudFile>>empty();
                }
            });

            Consumer<List<CloudFile>> consumer = new Consumer<List<CloudFile>>() {
                @Override
                public void accept(List<CloudFile> list) {
                    // Nothing is emitted when every file already had a cover, was already being
                    // loaded, or the fetch failed.
                    view.displayCloudVideoDetail(list);
                }
            };

            subscribeAsync(observable, consumer);
        }
    }

    /**
     * 批量加载录像文件详细信息
     *
     * @param cameraId       设备序列号
     * @param channelNo      通道号
     * @param cloudFileList  录像列表
     */
    private List<CloudFile> loadCloudVideoDetailInternal(final String cameraId, final int channelNo,
                                                         @NonNull List<CloudFile> cloudFileList) {
        // This changes the caller's list: files already claimed by another concurrent call are
        // removed from it, and the rest are claimed here before the request goes out.
        try {
            synchronized (this) {
                Iterator<CloudFile> iterator = cloudFileList.iterator();
                while (iterator.hasNext()) {
                    CloudFile tmpCloudFile = iterator.next();
                    if (mLoadingSeqIds.contains(tmpCloudFile)) {
                        iterator.remove();
                    } else {
                        mLoadingSeqIds.add(tmpCloudFile);
                    }
                }
            }
            if (cloudFileList.size() > 0) {
                // The call runs synchronously and may block. Both callers invoke it only from
                // inside a stream.
                return CloudRepository.getCloudVideoDetail(cameraId, channelNo, cloudFileList).get();
            } else {
                return null;
            }
        } catch (VideoGoNetSDKException e) {
            // A failed SDK request is logged and returns null, just as an empty list does. Other
            // exceptions propagate after the finally block runs.
            LogUtil.w(LOG_TAG, e);
        } finally {
            // Only the files this call claimed are still in the list, so releasing them never
            // frees files that another call is still loading.
            synchronized (this) {
                for (CloudFile tmpCloudFile : cloudFileList) {
                    mLoadingSeqIds.remove(tmpCloudFile);
                }
            }
        }
        return null;
    }

    @Override
    public CloudTimeSection getCurrentCloudFiles(long selectTime) {
        int size = mTimeSectionList.size();
        // Truncates to a multiple of 1000 before comparing with the section bounds. For example,
        // 12345678 becomes 12345000.
        selectTime = selectTime / 1000 * 1000;
        if (size <= 0) {
            return null;
        }
        // Times before the first section or after the last one snap to that end section. Bounds
        // are inclusive, so where two sections share a boundary the earlier one wins.
        if (selectTime < mTimeSectionList.get(0).getStartTime()) {
            currentTimeSection = mTimeSectionList.get(0);
            return mTimeSectionList.get(0);
        }
        if (selectTime > mTimeSectionList.get(size - 1).getEndTime()) {
            currentTimeSection = mTimeSectionList.get(size - 1);
            return mTimeSectionList.get(size - 1);
        }

        for (int i = 0; i < size; i++) {
            CloudTimeSection videoGoTimeSection = mTimeSectionList.get(i);
            if (videoGoTimeSection.getStartTime() <= selectTime && videoGoTimeSection.getEndTime() >= selectTime) {
                currentTimeSection = videoGoTimeSection;
                return videoGoTimeSection;
            }
        }
        // A time in a gap between sections returns null and leaves currentTimeSection unchanged.
        // For example, with sections 1000–5000 and 8000–9000, the time 6500 gives null.
        return null;
    }

    /**
     * Resolves selectTime to a section just as getCurrentCloudFiles does, but without changing
     * currentTimeSection. It reports a restart only when that section is a different object from
     * the current one.
     */
    @Override
    public boolean isRestartPlay(long selectTime) {
        if (currentTimeSection == null) {
            // 需要播放新的片段
            return true;
        }
        int size = mTimeSectionList.size();
        selectTime = selectTime / 1000 * 1000;
        if (size <= 0) {
            return false;
        }

        CloudTimeSection videoGoTimeSection = null;
        if (mTimeSectionList.get(0).getStartTime() > selectTime) {
            videoGoTimeSection = mTimeSectionList.get(0);
        } else if (mTimeSectionList.get(size - 1).getEndTime() < selectTime) {
            videoGoTimeSection = mTimeSectionList.get(size - 1);
        } else {
            for (int i = 0; i < mTimeSectionList.size(); i++) {
                if (mTimeSectionList.get(i).getStartTime() <= selectTime && mTimeSectionList.get(i).getEndTime() >= selectTime) {
                    videoGoTimeSection = mTimeSectionList.get(i);
                    break;
                }
            }
        }
        // A time in a gap keeps the current playback instead of restarting it.
        if (videoGoTimeSection == null) {
            return false;
        }
        // An identity comparison is enough because each section object appears only once in
        // mTimeSectionList.
        if (videoGoTimeSection != currentTimeSection) {
            // 需要播放新的片段
            return true;
        }
        return false;
    }

    @Override
    public CloudTimeSection getNextCloudFiles(long selectTime) {
        int size = mTimeSectionList.size();
        selectTime = selectTime / 1000 * 1000;
        CloudTimeSection cloudSectionNext = null;
        if (size <= 0) {
            return null;
        }
        if (selectTime < mTimeSectionList.get(0).getStartTime()) {
            currentTimeSection = mTimeSectionList.get(0);
            return mTimeSectionList.get(0);
        }
        if (selectTime > mTimeSectionList.get(size - 1).getEndTime()) {
            currentTimeSection = mTimeSectionList.get(size - 1);
            return mTimeSectionList.get(size - 1);
        }

        // If selectTime falls in a gap between sections, this is the section before the gap, so
        // the search for the next section starts at the first section after selectTime.
        int mSelfSectionPos = 0;
        for (int i = 0; i < size; i++) {
            CloudTimeSection videoGoTimeSection = mTimeSectionList.get(i);
            if (videoGoTimeSection.getStartTime() <= selectTime && videoGoTimeSection.getEndTime() >= selectTime) {
                mSelfSectionPos = i;
                break;
            }
            if (videoGoTimeSection.getStartTime() > selectTime) {
                mSelfSectionPos = i - 1;
                break;
            }
        }

        // The first later section becomes the candidate, and a further section replaces it only
        // when the candidate ends after that section starts. For example, with sections 0–10,
        // 20–30 and 40–50, the time 25 gives 40–50 and the time 15 gives 20–30.
        for (int i = mSelfSectionPos + 1; i < size; i++) {
            if (cloudSectionNext == null) {
                cloudSectionNext = mTimeSectionList.get(i);
            } else {
                if (cloudSectionNext.getEndTime() > mTimeSectionList.get(i).getStartTime()) {
                    cloudSectionNext = mTimeSectionList.get(i);
                }
            }
        }
        // Inside the last section nothing follows, so both the result and currentTimeSection
        // become null. That makes the next isRestartPlay call return true.
        currentTimeSection = cloudSectionNext;
        return cloudSectionNext;
    }

    @Override
    public int getAlarmServiceStatus() {
        // -1 means no alarm-service info has been set yet, either through setAlarmServiceStatus or
        // through updateAlarmServiceInfo.
        if (alarmServiceInfo == null) {
            return -1;
        } else {
            return alarmServiceInfo.getStatus();
        }
    }

    /**
     * Saves the given files to cloud space as one entry named displayId. Each file is sent as its
     * seqId with its start and stop time strings.
     */
    @Override
    public void collectCloudVideo(String cameraId, int channelNo, String displayId,
                                  int storageVersion, List<CloudFile> cloudFiles) {
        view.showWaitingDialog("");
        final String operateId = EzvizSceneLog.generateReportId();
        final String traceId = EzvizSceneLog.generateReportId();
        this.logOperation(operateId, traceId, PlayBackScene.COLLECT, SceneOperate.START);
        CloudSpaceBean collectBean = new CloudSpaceBean();
        collectBean.setChannelNo(channelNo);
        collectBean.setDeviceSerial(cameraId);
        collectBean.setStorageVersion(storageVersion);
        collectBean.setFileName(displayId);
        List<CloudSpaceBean.Videos> videos = new ArrayList<>();
        for (CloudFile cloudFile : cloudFiles) {
            CloudSpaceBean.Videos bean = new CloudSpaceBean.Videos();
            bean.setStartTime(cloudFile.getStartTimeStr());
            bean.setSeqId(cloudFile.getSeqId());
            bean.setStopTime(cloudFile.getStopTimeStr());
            videos.add(bean);
        }
        collectBean.setVideos(videos);
        // The time is recorded when the request is sent, before its outcome is known.
        GlobalVariable.LAST_CLOUD_COLLECTION_TIME.set(System.currentTimeMillis());
        Observer<BaseRespV3> observer = new Observer<BaseRespV3>() {
            @Override
            public void onError(Throwable e) {
                view.dismissWaitingDialog();
                // Fallback code for failures that are not the SDK's exception.
                int errorCode = -100;
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                    errorCode = exception.getErrorCode();
                }
                // An error without the SDK's exception (no network, timeout) reaches the view as one
                // without a response object, which the view reports as -1 with an empty message.
                view.displayCollectVideoFailed(e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e
                        : new VideoGoNetSDKException(e.getMessage(), errorCode));
                logError(operateId, traceId, PlayBackScene.COLLECT, errorCode, e.getMessage());
            }

            @Override
            public void onNext(BaseRespV3 baseRespV3) {
                view.dismissWaitingDialog();
                view.displayCollectVideoSuccess();
                logOperation(operateId, traceId, PlayBackScene.COLLECT, SceneOperate.SUCCESS);
            }

            // The subscription is not kept, so a later load does not cancel this request.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        };
        subscribeAsync(cloudSpaceApi.addCloudSpaceFile(collectBean), observer);
    }

    @Override
    public void deleteCloudVideo(final CloudFile cloudFile, String cameraId, int channelNo) {
        view.showWaitingDialog("");
        final List<CloudFile> list = new ArrayList<>();
        list.add(cloudFile);
        final String operateId = EzvizSceneLog.generateReportId();
        final String traceId = EzvizSceneLog.generateReportId();
        this.logOperation(operateId, traceId, PlayBackScene.DELETE, SceneOperate.START);
        CloudRepository.deleteCloudFile(list, cameraId, channelNo)
                .asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                int errorCode = e.getErrorCode();
                String errorDesc = e.getResultDes();
                view.displayDeleteVideoFail(errorCode, errorDesc);
                view.dismissWaitingDialog();
                view.showToast(R.string.delete_failed);
                logError(operateId, traceId, PlayBackScene.DELETE, errorCode, errorDesc);
            }

            @Override
            public void onResult(List<CloudFile> cloudFileArrayList, From from) {
                view.dismissWaitingDialog();
                // A null or empty remainder means success, and the view receives the original file
                // object so it can remove it.
                if (cloudFileArrayList != null && cloudFileArrayList.size() != 0) {
                    view.displayDeleteVideoFail(-1, "还有数据未删除");
                    view.showToast(R.string.delete_failed);
                    logError(operateId, traceId, PlayBackScene.DELETE, -1, "还有数据未删除");
                } else {
                    view.showToast(R.string.delete_success);
                    view.displayDeleteVideoSuccess(cloudFile);
                    logOperation(operateId, traceId, PlayBackScene.DELETE, SceneOperate.SUCCESS);
                }
            }
        });
    }

    @Override
    public final void setCloudFilterEnum(CloudFilterEnum cloudFilterEnum) {
        this.cloudFilterEnum = cloudFilterEnum;
    }

    @Override
    public final CloudFilterEnum getCloudFilterEnum() {
        return this.cloudFilterEnum;
    }

    @Override
    public void getCloudSpaceInfo() {
        // Failures are only logged, so the view hears only of success.
        CloudSpaceRepository.getCloudSpaceInfo()
                .asyncRemote(new AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.e(LOG_TAG, "ErrorCode:" + e.getErrorCode() + ",ResultDes:" + e.getResultDes());
            }

            @Override
            public void onResult(CloudSpaceInfo cloudSpaceInfo, From from) {
                view.getSpaceInfoSuccess(cloudSpaceInfo);
            }
        });
    }

    @Override
    public void hasVideoDays(String cameraId, int channelNo) {
        // Errors go only to the base listener, and the view is updated only on success.
        PlaybackCloudRepository.hasVideoDays(cameraId, channelNo)
                .asyncRemote(new AsyncListener<List<ItemVideoDay>, Exception>() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onResult(List<ItemVideoDay> ItemVideoDays, From from) {
                view.hasVideoDaysSuccess(ItemVideoDays);
            }
        });
    }

    @Override
    public void updateAlarmServiceInfo(String cameraId, int channelNo) {
        DeviceAlarmRepository.getAlarmValueAddedService(cameraId, channelNo, "100001")
                .asyncRemote(new AsyncListener<AlarmValueAddedInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
            }

            @Override
            public void onResult(AlarmValueAddedInfo alarmValueAddedInfo, From from) {
                // The info is stored before the view is notified, so getAlarmServiceStatus
                // reflects it from then on.
                alarmServiceInfo = alarmValueAddedInfo;
                view.updateAlarmServiceInfo(alarmValueAddedInfo);
            }
        });

    }

    public final void logOperation(String operateId, String traceId, SceneInfo sceneInfo, SceneOperate operate) {
        // Shorthand for the overload below, with an empty description.
        this.logOperation(operateId, traceId, sceneInfo, operate, "");
    }

    public final void logOperation(String operateId, String traceId, SceneInfo sceneInfo, SceneOperate operate, String desc) {
        EzvizSceneLog.with(activity)
                .sceneLog(SceneOperationLogInfo.builder().sceneInfo(sceneInfo)
                        .operationStatus(operate).desc(desc).operateId(operateId).traceId(traceId).build());
    }

    public final void logError(String operateId, String traceId, SceneInfo sceneInfo, int errorCode, String desc) {
        // Adds the device serial, type and version from cameraInfo to each error entry, so
        // cameraInfo must not be null when any error is logged.
        EzvizSceneLog.with(activity)
                .sceneError(SceneErrorLogInfo.builder().operateId(operateId).traceId(traceId)
                        .errorCode(errorCode).sceneInfo(sceneInfo).deviceSerial(cameraInfo.getDeviceSerial())
                        .deviceModel(cameraInfo.getDeviceType())
                        .deviceVersion(cameraInfo.getVersion()).errorDesc(desc).build());
    }
}
