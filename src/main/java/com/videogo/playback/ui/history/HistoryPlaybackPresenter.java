/*
 * Loads the recordings a camera has for one day and hands them to the view, taking cloud files
 * from the cloud repository and device-side files from either a LAN search or a remote query.
 * Device-side results are turned into RemoteFileInfo lists and cached per day string, so asking
 * for the same day again is served from memory. The remote query takes one of two paths, chosen by
 * the camera's record-version flag: a paged V2 search that keeps asking until the device reports
 * it is done, or a V1 async task. Each device-side load gets a fresh operation id and trace id,
 * which tie its start, success and error scene-log entries together.
 */
package com.videogo.playback.ui.history;

import android.app.Activity;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.google.gson.reflect.TypeToken;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceManage;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.ai.DeviceRecordAIInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.http.data.PlaybackDeviceRecordRepository;
import com.videogo.playback.http.model.DeviceRecord;
import com.videogo.playback.http.model.DeviceRecordsInfo;
import com.videogo.playback.log.PlayBackScene;
import com.videogo.playback.task.QueryHistoryLocalListAsyncTask;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.ui.BasePresenter;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 历史录像presenter层
 */
public class HistoryPlaybackPresenter extends BasePresenter implements HistoryPlaybackContract.Presenter {
    private static final String TAG = HistoryPlaybackPresenter.class.getSimpleName();

    /**
     * The V1 query in flight, if any; it is replaced on each V1 load and cleared by
     * cancelQueryTask.
     */
    private QueryHistoryLocalListAsyncTask queryTask;
    private HistoryPlaybackContract.View view;
    private Activity activity;
    private PlaybackDeviceCameraInfo cameraInfo;
    /**
     * Device-side file lists keyed by "yyyy-MM-dd", filled only when a V1 or V2 remote query ends
     * with a result; LAN searches are not cached.
     */
    private LruCache<String, List<RemoteFileInfo>> mLocalCache;

    public HistoryPlaybackPresenter(
        Activity activity,
        HistoryPlaybackContract.View view,
        PlaybackDeviceCameraInfo cameraInfo) {
        this.view = view;
        this.activity = activity;
        this.cameraInfo = cameraInfo;
        // Capacity is counted in list entries, not days: a day with 99 files costs 100 units, so
        // about 1000 units of files across all days are kept before the least recently used days
        // are evicted.
        this.mLocalCache = new LruCache<String, List<RemoteFileInfo>>(1000) {
            @Override
            protected int sizeOf(String key, List<RemoteFileInfo> value) {
                // The extra 1 gives an empty day a non-zero size, so days with no recordings still
                // count against the limit.
                return value == null ? 1 : value.size() + 1;
            }
        };
    }

    @Override
    public void loadCloudVideo(Date date) {
        // Passes -1 in the third argument and the day formatted as "yyyy-MM-dd"; both callbacks
        // report back with the same date so the view can match the answer to the day it asked for.
        CloudRepository.getCloudVideo(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), -1, EZDateFormat.format("yyyy-MM-dd", date)).asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<CloudFile> value, From from) {
                view.displayCloudVideo(date, value);
            }

            @Override
            public void onError(VideoGoNetSDKException error) {
                view.displayLoadCloudVideoFailed(date);
            }
        });
    }

    @Override
    public void deleteExpiredCloudFile(String endTime, int channelNo) {
    }

    @Override
    public void loadHistoryVideo(@NonNull Date date) {
        // Clears the cloud list for this day by sending an empty list before the device-side files
        // are fetched.
        view.displayCloudVideo(date, new ArrayList<CloudFile>());
        // LAN cameras are searched directly over the local network; every other camera goes
        // through the remote query with its cache.
        if (cameraInfo.isLan()) {
            loadLanVideo(date);
        } else {
            loadLocalVideo(date);
        }
    }

    @Override
    public void loadLanVideo(Date date) {

        // Created outside the callable so that onNext, on the main thread, can read the file list
        // that the background search filled in.
        final RemoteFileSearch remoteFileSearch = new RemoteFileSearch();

        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                // The search covers the whole day, from its begin calendar to its end calendar as
                // given by DateTimeUtil.
                Calendar beginCalendar = DateTimeUtil.beginDateCalendar(date);
                Calendar endCalendar = DateTimeUtil.endDateCalendar(date);

                DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(cameraInfo.getDeviceSerial());
                // Runs on an io thread through subscribeOn; any exception thrown here reaches
                // onError instead of onNext.
                remoteFileSearch.searchFile(deviceInfoEx, cameraInfo.getChannelNo(), beginCalendar, endCalendar);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs on the main thread because of observeOn, so the view is touched
                        // only from the UI thread.
                        view.displayLocalVideo(date, remoteFileSearch.getFileList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // LAN failures carry no code of their own, so -1 is passed to the view.
                        view.displayLoadLocalVideoFailed(date, -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 加载本地(设备)录像，本地录像有分V1和V2版本，需要区分加载，查询结果按日期缓存
     */
    @Override
    public void loadLocalVideo(Date date) {

        // Stops any V1 query still running from an earlier call before a new date is loaded; a V2
        // query already sent is not affected.
        cancelQueryTask();

        String operateId = EzvizSceneLog.generateReportId();
        String traceId = EzvizSceneLog.generateReportId();

        // START is logged for every call, including cache hits, which log no SUCCESS entry
        // afterwards.
        logSceneOperationWithoutDesc(operateId, traceId, PlayBackScene.LOCAL_SEARCH, SceneOperate.START);
        String dateStr = EZDateFormat.format("yyyy-MM-dd", date);
        List<RemoteFileInfo> fileInfoList = mLocalCache.get(dateStr);
        if (fileInfoList != null) {
            view.displayLocalVideo(date, fileInfoList);
        } else {

            // The flag comes from the attached support device's camera info when there is one,
            // otherwise from this camera; only the value 1 selects the V2 path.
            int supportRecordV2 = 0;
            if (cameraInfo.getSupportDeviceCameraInfo() != null) {
                supportRecordV2 = cameraInfo.getSupportDeviceCameraInfo().getSupportRecordV2();
            } else {
                supportRecordV2 = cameraInfo.getSupportRecordV2();
            }

            if (supportRecordV2 == 1) {
                // A new list is shared by every page of the V2 search, and each page appends to it
                // until the search ends.
                fileInfoList = new ArrayList<>();
                String queryDateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Start and end strings bound the whole day to the second, for example
                // "...T00:00:00" to "...T23:59:59", in the form the V2 parser reads back.
                String startTime = queryDateStr + "T00:00:00";
                String endTime = queryDateStr + "T23:59:59";
                loadLocalVideoV2(date, startTime, endTime, dateStr, operateId, traceId, fileInfoList);
            } else {
                queryLocalList(date, dateStr, operateId, traceId);
            }
        }
    }

/**
 * 加载本地V2版本的录像，
 * 查询未结束且结果非空时，从本页最后一条录像的结束时间开始继续查询
 * */

    private void loadLocalVideoV2(Date date, String startTime, String endTime, String queryCacheKey, String operateId,
                                  String traceId, List<RemoteFileInfo> infoList) {
        // By default the query targets this camera; when it hangs off a support device, the query
        // is sent to that device's serial and channel instead.
        String deviceSerial = cameraInfo.getDeviceSerial();
        int channelNo = cameraInfo.getChannelNo();
        if (cameraInfo.getSupportDeviceCameraInfo() != null) {
            deviceSerial = cameraInfo.getSuperDeviceSerial();
            channelNo = cameraInfo.getSuperChannelNo();
        }
        PlaybackDeviceRecordRepository.searchDeviceRecords(deviceSerial, channelNo, startTime, endTime).asyncRemote(
            new AsyncListener<DeviceRecordsInfo, Exception>() {
                @Override
                public void onResult(DeviceRecordsInfo data, From from) {
                    // A null answer ends the search for this day: nothing is cached and the view
                    // gets error -1.
                    if (null == data) {
                        view.displayLoadLocalVideoFailed(date, -1);
                        logSceneError(operateId, traceId, PlayBackScene.LOCAL_SEARCH, -1, "");
                        return;
                    }

                    try {
                        // Must match the "T"-separated start and end strings sent in the query,
                        // since record times come back in the same form.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        for (DeviceRecord record : data.records) {
                            RemoteFileInfo remoteFile = new RemoteFileInfo();
                            remoteFile.setFileType(record.Type);
                            Calendar startTimeCalender = Calendar.getInstance();
                            // A ParseException on any record stops the loop at that record;
                            // records parsed before it stay in the list and the code below still
                            // runs.
                            startTimeCalender.setTime(format.parse(record.B));
                            remoteFile.setStartTime(startTimeCalender);

                            Calendar stopTimeCalender = Calendar.getInstance();
                            stopTimeCalender.setTime(format.parse(record.E));
                            remoteFile.setStopTime(stopTimeCalender);

                            // Only records with a non-empty Res string get AI info; a Res that
                            // fails to parse is skipped for this record alone and the record is
                            // still added.
                            if (record.Res != null && record.Res.length() > 0) {
                                LogUtil.debugLog(TAG, "AIInfo startTime " + record.B + ", stopTime " + record.E
                                    + ", res info : " + record.Res);
                                try {
                                    DeviceRecordAIInfo aiInfo = JsonUtils.fromJson(record.Res, new TypeToken<DeviceRecordAIInfo>() {
                                    }.getType());
                                    remoteFile.setAIInfos(aiInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            infoList.add(remoteFile);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The search ends when the device marks it finished or returns an empty page;
                    // only then does the accumulated list reach the view and the cache.
                    if (data.isFinished == 1 || data.records.size() == 0) { // 查询结束
                        view.displayLocalVideo(date, infoList);
                        mLocalCache.put(queryCacheKey, infoList);
                        logSceneOperation(operateId, traceId, PlayBackScene.LOCAL_SEARCH, SceneOperate.SUCCESS,
                            "本地录像日期：" + date.getTime() + ", 查询结果：" + infoList.size());
                    } else {
                        // Asks for the next page starting at the last record's end time, keeping
                        // the same end of day, list, cache key and log ids. For example, if a
                        // page's last record ends at ...T10:15:00, the next request runs from
                        // ...T10:15:00 to ...T23:59:59.
                        loadLocalVideoV2(date, data.records.get(data.records.size() - 1).E, endTime, queryCacheKey, operateId,
                                traceId, infoList);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // Stays -1 unless the error is a VideoGoNetSDKException with code 102004 whose
                    // payload is a BaseRespV3.
                    int errorCode = -1;
                    if (e instanceof VideoGoNetSDKException) {
                        VideoGoNetSDKException sdkException = (VideoGoNetSDKException) e;
                        if (sdkException.getErrorCode() == 102004
                            && sdkException.getObject() instanceof BaseRespV3) {
                            BaseRespV3 baseResp = (BaseRespV3) sdkException.getObject();
                            // The device's DEVICE_EXCEPTION value is offset by 380000, so a value
                            // of 12 becomes 380012.
                            errorCode = baseResp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;
                        }
                    }
                    // When the offset result is exactly 380000 (a DEVICE_EXCEPTION value of 0),
                    // the failure is neither shown nor logged; every other code goes to the view
                    // and the error log.
                    if (errorCode != 380000) {
                        view.displayLoadLocalVideoFailed(date, errorCode);
                        logSceneError(operateId, traceId, PlayBackScene.LOCAL_SEARCH, errorCode, "");
                    }
                }
            });
    }

    /**
     * 加载V1版本的本地录像
     * */
    private void queryLocalList(Date date, String dateStr, String operationId, String traceId) {
        queryTask = new QueryHistoryLocalListAsyncTask(cameraInfo, new QueryHistoryLocalListAsyncTask.OnQueryLocalTaskCallBack() {
            @Override
            public void onQueryLocalTaskException(int errorCode) {
                if (errorCode == 99990) {
                    // 99990表示暂无录像
                    onQueryLocalTaskResult(null);
                } else {
                    view.displayLoadLocalVideoFailed(date, errorCode);
                    logSceneError(operationId, traceId, PlayBackScene.LOCAL_SEARCH, errorCode, "");
                }
            }

            @Override
            public void onQueryLocalTaskResult(List<CloudFile> result) {
                // The result of a V1 query is stored in the cache as a list, and each cloud file
                // is copied field by field into RemoteFileInfo, with start and stop taken as epoch
                // milliseconds.
                List<RemoteFileInfo> remoteFileInfoList = new ArrayList<>();
                if (result != null) {
                    for (CloudFile cloudFile : result) {
                        RemoteFileInfo remoteFileInfo = new RemoteFileInfo();
                        // The file size is narrowed to int here.
                        remoteFileInfo.setFileSize((int) cloudFile.getFileSize());
                        remoteFileInfo.setFileType(cloudFile.getFileType());
                        remoteFileInfo.setFileName(cloudFile.getFileName());
                        Calendar startTime = Calendar.getInstance();
                        startTime.setTimeInMillis(cloudFile.getStartTime());
                        remoteFileInfo.setStartTime(startTime);
                        Calendar endTime = Calendar.getInstance();
                        endTime.setTimeInMillis(cloudFile.getStopTime());
                        remoteFileInfo.setStopTime(endTime);
                        remoteFileInfo.setIsCrypt(cloudFile.getCrypt());
                        remoteFileInfo.setCheckSum(cloudFile.getChecksum());
                        remoteFileInfoList.add(remoteFileInfo);
                    }
                }
                view.displayLocalVideo(date, remoteFileInfoList);
                // Cached under the same "yyyy-MM-dd" key that loadLocalVideo looks up, so the next
                // request for this day skips the query.
                mLocalCache.put(dateStr, remoteFileInfoList);
                logSceneOperation(operationId, traceId, PlayBackScene.LOCAL_SEARCH, SceneOperate.SUCCESS,
                        "本地录像日期：" + date.getTime() + ", 查询结果：" + remoteFileInfoList.size());
            }
        });
        // The date must be set before execute so the task knows which day to query.
        queryTask.setQueryDate(date);
        queryTask.execute();
    }

    private void cancelQueryTask() {
        if (queryTask != null) {
            // cancel(true) interrupts the AsyncTask, setAbort marks it aborted, and dropping the
            // reference makes a second call a no-op.
            queryTask.cancel(true);
            queryTask.setAbort();
            queryTask = null;
        }
    }

    private void logSceneOperationWithoutDesc(String operationId, String traceId, SceneInfo sceneInfo, SceneOperate status) {
        logSceneOperation(operationId, traceId, sceneInfo, status, "");
    }

    /**
     * Every entry is tied to the operation and trace ids made in loadLocalVideo, so the start,
     * paging, success and error records of one load can be grouped.
     */
    private void logSceneOperation(String operationId, String traceId, SceneInfo sceneInfo, SceneOperate status, String desc) {
        SceneOperationLogInfo operationLogInfo = SceneOperationLogInfo.builder()
                .sceneInfo(sceneInfo)
                .operationStatus(status)
                .desc(desc)
                .operateId(operationId)
                .traceId(traceId)
                .build();

        EzvizSceneLog.with(activity).sceneLog(operationLogInfo);
    }

    /**
     * Adds this camera's serial, model and version to the error; the support-device fields are
     * empty strings when the camera has no support device.
     */
    private void logSceneError(String operationId, String traceId, SceneInfo sceneInfo, int errorCode, String errorDesc) {
        SceneErrorLogInfo errorLogInfo = SceneErrorLogInfo.builder()
                .operateId(operationId)
                .traceId(traceId)
                .errorCode(errorCode)
                .sceneInfo(sceneInfo)
                .deviceSerial(cameraInfo.getDeviceSerial())
                .deviceModel(cameraInfo.getDeviceType())
                .deviceVersion(cameraInfo.getVersion())
                .superDeviceSerial(cameraInfo.getSupportDeviceCameraInfo() != null ? cameraInfo.getSupportDeviceCameraInfo().getDeviceSerial() : "")
                .superDeviceModel(cameraInfo.getSupportDeviceCameraInfo() != null ? cameraInfo.getSupportDeviceCameraInfo().getDeviceType() : "")
                .superDeviceVersion(cameraInfo.getSupportDeviceCameraInfo() != null ? cameraInfo.getSupportDeviceCameraInfo().getVersion() : "")
                .errorDesc(errorDesc)
                .build();

        EzvizSceneLog.with(activity).sceneError(errorLogInfo);
    }
}
