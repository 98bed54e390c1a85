/*
 * Fetches cloud video files, their details, labels, faces, activities, activation and ad entries
 * through one CloudApi built per instance, calling execute() on each request and unpacking fields
 * of the response object. ofChannel is the shared step for file lists: it turns a null list into
 * an empty one and stamps the request's device serial and channel onto files that lack a serial.
 * The update, detail and label-video fetches then save any non-empty result through
 * CloudRepository's local request, and the activity fetch does the same for activities. Methods
 * annotated @Unimplemented have empty bodies or return null.
 */
package com.videogo.data.cloud.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.cloud.CloudDataSource;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudApi;
import com.videogo.http.bean.v3.cloud.CloudActivateResp;
import com.videogo.http.bean.v3.cloud.CloudActivityResp;
import com.videogo.http.bean.v3.cloud.CloudAdvertisingResp;
import com.videogo.http.bean.v3.cloud.CloudVideoActListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoFaceResp;
import com.videogo.http.bean.v3.cloud.CloudVideoLabelResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateDetailListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateListResp;
import com.videogo.http.bean.v3.cloud.DeleteCloudFileResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;
import com.videogo.model.v3.cloud.CloudDetailBean;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud videos, labels, faces, activities and advertising from the cloud API. Lists read here
 * are kept in the local store, which the repository reads after this source where it chains them.
 */
public class CloudRemoteDataSource extends BaseDataSource implements CloudDataSource {

    /** Files a first page of the channel's list holds. */
    private static final int LIST_LIMIT = 50;
    /** Files whose details come with a day's update list. */
    private static final int FILE_DETAIL_COUNT = 50;
    /** Ad space of the cloud storage offer, and of the recycle bin. */
    private static final int SPACE_PREFERENTIAL = 1;
    private static final int SPACE_RECYCLER_BIN = 2;
    /**
     * Passed unchanged after the space id to getAdvertisingBySpaceId by both advertising fetches.
     */
    private static final int GRAMMAR_TYPE = 1;

    /**
     * Built once in the constructor from RetrofitFactory.createV3(). No method here catches
     * VideoGoNetSDKException, so a failed call reaches the caller and skips any local save that
     * would follow it.
     */
    private final CloudApi mCloudApi;

    public CloudRemoteDataSource(BaseRepository repository) {
        super(repository);
        mCloudApi = RetrofitFactory.createV3().create(CloudApi.class);
    }

    /**
     * Null becomes a new empty list, so callers can test isEmpty() without a null check; a
     * non-null list is changed in place and the same object is returned. Only files with a null
     * serial get the request's serial and channel, so a file that arrives with a serial and
     * channel 2 stays on channel 2 even when channelNo is 1.
     */
    private static List<CloudFile> ofChannel(List<CloudFile> files, String deviceSerial, int channelNo) {
        if (files == null) {
            return new ArrayList<>();
        }
        for (CloudFile file : files) {
            if (file.getDeviceSerial() == null) {
                file.setDeviceSerial(deviceSerial);
                file.setChannelNo(channelNo);
            }
        }
        return files;
    }

    @Unimplemented
    @Override
    public void saveCloudFile(List<CloudFile> cloudFiles) {
        // kept locally only
    }

    @Override
    public List<CloudFile> getCloudVideo(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo,
                                         int videoType, String searchDate) throws VideoGoNetSDKException {
        // only the files newer than the latest one held are asked for
        String maxStartTime = null;
        // Starting below zero lets any file with a start time of zero or more replace it; with a
        // null or empty cache maxStartTime stays null. The strict comparison keeps the first of
        // equal times, e.g. start times 100, 300, 300 yield the string of the first 300 file.
        long latest = -1;
        if (cacheList != null) {
            for (CloudFile file : cacheList) {
                if (file.getStartTime() > latest) {
                    latest = file.getStartTime();
                    maxStartTime = file.getStartTimeStr();
                }
            }
        }
        // FILE_DETAIL_COUNT and the trailing 0 are passed as is; the result holds only what the
        // server returns, not the cached files merged with it.
        CloudVideoUpdateListResp resp = mCloudApi.getCloudVideoUpdateList(deviceSerial, channelNo, videoType, searchDate,
                FILE_DETAIL_COUNT, maxStartTime, 0).execute();
        List<CloudFile> files = ofChannel(resp.videos, deviceSerial, channelNo);
        // An empty response skips the tagging and the local save and is returned as an empty list.
        if (!files.isEmpty()) {
            for (CloudFile file : files) {
                // Each file is tagged with the requested day before the local save, so stored
                // files carry the day they were fetched for.
                file.mCloudDateString = searchDate;
            }
            CloudRepository.saveCloudFile(files).local();
        }
        return files;
    }

    @Unimplemented
    @Override
    public void deleteExpiredCloudFile(String devSerial, int channelNo, List<String> expiredDate) {
        // kept locally only
    }

    @Override
    public List<CloudFile> deleteAllCloudFile(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        DeleteCloudFileResp resp = mCloudApi.deleteAllCloudFile(deviceSerial, channelNo).execute();
        // An empty list means the server reported no failed deletions; the local store is not
        // touched here.
        return resp.fails == null ? new ArrayList<CloudFile>() : resp.fails;
    }

    /** Deletes the files on the server and returns those it could not delete. */
    @Override
    public List<CloudFile> deleteCloudFile(@PreResult List<CloudFile> faileId, List<CloudFile> cloudFileIds,
                                           String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The @PreResult list faileId is not read; only cloudFileIds go to the server, wrapped
        // with the serial and channel in a CloudDetailBean.
        DeleteCloudFileResp resp = mCloudApi.deleteCloudFile(new CloudDetailBean(deviceSerial, channelNo, cloudFileIds)).execute();
        return resp.fails == null ? new ArrayList<CloudFile>() : resp.fails;
    }

    @Unimplemented
    @Override
    public List<CloudFile> deleteCloudFile(String nextCloudDateString, String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCloudActivity(CloudActivityInfo info) {
        // kept locally only
    }

    @Unimplemented
    @Override
    public void saveCloudActivity(List<CloudActivityInfo> info) {
        // kept locally only
    }

    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(String serialNo) throws VideoGoNetSDKException {
        // Delegates with a one-element list, so the serial is sent alone with no comma.
        return getCloudActivity(Collections.singletonList(serialNo));
    }

    /** The activities of the devices' cameras, keyed by camera id, also kept locally. */
    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(List<String> deviceSerials) throws VideoGoNetSDKException {
        // Joins the serials with commas and no spaces, e.g. three serials A, B, C become "A,B,C";
        // an empty list sends an empty string, and a null list throws NullPointerException in the
        // loop.
        StringBuilder serials = new StringBuilder();
        for (String serial : deviceSerials) {
            if (serials.length() > 0) {
                serials.append(',');
            }
            serials.append(serial);
        }
        CloudActivityResp resp = mCloudApi.getCloudActivity(serials.toString()).execute();
        // Keyed by getCameraId(), so a later entry with the same camera id replaces the earlier
        // one in the map, while the saved list keeps both.
        Map<String, CloudActivityInfo> infos = new HashMap<>();
        // A null activity list yields an empty map and no local save.
        if (resp.activityInfos != null) {
            for (CloudActivityInfo info : resp.activityInfos) {
                infos.put(info.getCameraId(), info);
            }
            CloudRepository.saveCloudActivity(resp.activityInfos).local();
        }
        return infos;
    }

    @Override
    public CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Order matters: this remote call stores every activity of the device locally and its map
        // is discarded, then the local read picks the channel's entry from what was just saved. If
        // the remote call throws, the local read never runs.
        getCloudActivity(deviceSerial);
        return CloudRepository.getCloudActivity(deviceSerial, channelNo).local();
    }

    @Override
    public CloudActivateInfo getCloudActivityActivate(String deviceSerial, int channelNo, int activityType, String userId)
            throws VideoGoNetSDKException {
        CloudActivateResp resp = mCloudApi.getCloudActivityActivate(deviceSerial, channelNo, activityType, userId).execute();
        // Returned as the response holds it, null included.
        return resp.activateInfo;
    }

    @Override
    public List<CloudFile> getCloudVideoList(String deviceSerial, int channelNo, int videoType) throws VideoGoNetSDKException {
        // Unlike the update, detail and label-video fetches, this list is not saved locally.
        CloudVideoActListResp resp = mCloudApi.getCloudVideoList(deviceSerial, channelNo, LIST_LIMIT, videoType).execute();
        return ofChannel(resp.videos, deviceSerial, channelNo);
    }

    /** Fetches the details of the requested files and keeps them locally. */
    @Override
    public List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo,
                                               List<CloudFile> requestCloudList) throws VideoGoNetSDKException {
        // The @PreResult cacheList is not read; only requestCloudList is sent.
        CloudVideoUpdateDetailListResp resp = mCloudApi.getCloudVideoDetailList(
                new CloudDetailBean(deviceSerial, channelNo, requestCloudList)).execute();
        List<CloudFile> files = ofChannel(resp.videos, deviceSerial, channelNo);
        if (!files.isEmpty()) {
            CloudRepository.saveCloudFile(files).local();
        }
        return files;
    }

    @Override
    public List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String searchDate) throws VideoGoNetSDKException {
        CloudVideoFaceResp resp = mCloudApi.getCloudFaceInfo(deviceSerial, channelNo, searchDate).execute();
        return resp.faces == null ? new ArrayList<CloudFace>() : resp.faces;
    }

    @Unimplemented
    @Override
    public CloudVideoRecord getCloudVideoRecord(String devSerial, int channelNo, String searchDay) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCloudVideoRecord(CloudVideoRecord videoRecord) {
        // kept locally only
    }

    @Override
    public CloudAdvertisingInfo getCloudPerferentialInfo(String deviceSerial, int channelNo, String productModel)
            throws VideoGoNetSDKException {
        // Both advertising fetches hit the same endpoint and differ only in the space id,
        // SPACE_PREFERENTIAL here and SPACE_RECYCLER_BIN below; a null advertising field is
        // returned as null.
        CloudAdvertisingResp resp = mCloudApi.getAdvertisingBySpaceId(deviceSerial, channelNo, SPACE_PREFERENTIAL,
                GRAMMAR_TYPE, productModel).execute();
        return resp.advertising;
    }

    @Override
    public CloudAdvertisingInfo getRecyclerBinInfo(String deviceSerial, int channelNo, String productModel)
            throws VideoGoNetSDKException {
        CloudAdvertisingResp resp = mCloudApi.getAdvertisingBySpaceId(deviceSerial, channelNo, SPACE_RECYCLER_BIN,
                GRAMMAR_TYPE, productModel).execute();
        return resp.advertising;
    }

    @Override
    public List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String date, int matchingType)
            throws VideoGoNetSDKException {
        // The API takes matchingType before date, the reverse of this method's parameter order.
        CloudVideoLabelResp resp = mCloudApi.getCloudLabelInfo(deviceSerial, channelNo, matchingType, date).execute();
        return resp.labels == null ? new ArrayList<CloudLabel>() : resp.labels;
    }

    @Override
    public List<CloudFile> getCloudLabelVideoList(@PreResult List<CloudFile> cacheList, String deviceSerial, int channelNo,
                                                  int startTime, String reportedId, int labelType) throws VideoGoNetSDKException {
        // cacheList is not read; new files are saved locally when there are any and returned
        // without the cached ones.
        CloudVideoActListResp resp = mCloudApi.getCloudLabelVideoList(deviceSerial, channelNo, startTime, reportedId,
                labelType).execute();
        List<CloudFile> files = ofChannel(resp.videos, deviceSerial, channelNo);
        if (!files.isEmpty()) {
            CloudRepository.saveCloudFile(files).local();
        }
        return files;
    }
}
