/*
 * Builds one DataRequest per cloud operation, each an anonymous BaseDataRequest whose hasLocal and
 * hasRemote flags say which sources it may use. Its rawLocal and rawRemote bodies each construct a
 * fresh CloudRealmDataSource or CloudRemoteDataSource bound to the singleton repository. Every
 * local body opens a database session before its call and releases it in a finally block, so the
 * session is freed even when the store throws. Requests overriding localAfterRemote pick
 * CHAIN_PRE_RESULT, whose bodies forward preResult into the source, or CHAIN_WRITE, whose bodies
 * ignore it. Four requests are remote only.
 */
package com.videogo.data.cloud;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.cloud.impl.CloudRealmDataSource;
import com.videogo.data.cloud.impl.CloudRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;
import java.util.List;
import java.util.Map;

/**
 * Requests on CloudDataSource, each served by the local store (CloudRealmDataSource) and the remote source (CloudRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class CloudRepository extends BaseRepository {

    /**
     * Volatile, so a thread that skips the lock in getInstance never sees a reference to a
     * half-constructed repository.
     */
    private static volatile CloudRepository sInstance;

    /**
     * Double-checked locking: the unlocked test keeps later calls free of synchronization. The
     * second test under the class lock stops two racing first callers from each creating an
     * instance. Every request below binds its sources to this one instance.
     */
    public static CloudRepository getInstance() {
        if (sInstance == null) {
            synchronized (CloudRepository.class) {
                if (sInstance == null) {
                    sInstance = new CloudRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is dropped silently rather than passed to addListener. Otherwise it is
     * registered under listenerClass on the singleton, which is created on first use.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Mirrors registerListener: null is ignored, and removal goes through the same listenerClass
     * key, so pass the pair used when registering.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Saves the given files through the local store and the remote source. Each step answers TRUE
     * once its source call returns, so the Boolean says nothing beyond the absence of an
     * exception.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudFile(final List<CloudFile> cloudFiles) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // CHAIN_WRITE for this write; neither body below reads preResult.
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                // A new local source is made per call. initDbSession must run before any store
                // call, and the session belongs to this call alone.
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCloudFile(cloudFiles);
                    return Boolean.TRUE;
                } finally {
                    // Released in finally, so the session closes whether saveCloudFile returns or
                    // throws. Without it, each failed save would leave a session open.
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // A VideoGoNetSDKException from the remote source propagates out of the request;
                // TRUE is reached only after the call returns.
                new CloudRemoteDataSource(getInstance()).saveCloudFile(cloudFiles);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Cloud files of one channel for a video type and search date. Both bodies hand preResult to
     * their source along with the query arguments, so one step's list can reach the other step's
     * source.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideo(final String deviceSerial, final int channelNo, final int videoType, final String searchDate) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // CHAIN_PRE_RESULT matches the bodies below, which both forward preResult; the
                // write requests above choose CHAIN_WRITE and ignore it.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The return value is computed before the finally block runs. So the store
                    // query finishes, then the session is released, then the list reaches the
                    // caller.
                    return source.getCloudVideo(preResult, deviceSerial, channelNo, videoType, searchDate);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                // Takes exactly the local body's arguments, preResult included, so both paths ask
                // their source the same question.
                return new CloudRemoteDataSource(getInstance()).getCloudVideo(preResult, deviceSerial, channelNo, videoType, searchDate);
            }

        };
    }

    /**
     * Removes a channel's files for the listed expired dates, in the store and remotely. Both
     * bodies answer TRUE and drop whatever the source returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteExpiredCloudFile(final String devSerial, final int channelNo, final List<String> expiredDate) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // expiredDate goes to the store unchanged; this request does no empty or null
                    // check of its own, leaving that case to the source.
                    source.deleteExpiredCloudFile(devSerial, channelNo, expiredDate);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // Same list to the remote source; a thrown exception skips the TRUE below.
                new CloudRemoteDataSource(getInstance()).deleteExpiredCloudFile(devSerial, channelNo, expiredDate);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Deletes every cloud file of a channel. Unlike the TRUE-answering deletes, each step answers
     * the list its own source returns.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteAllCloudFile(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // CHAIN_WRITE even though a list is returned. Both bodies ignore preResult, so
                // each step's list comes from its own source alone.
                return CHAIN_WRITE;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The store's list is returned as is, and the session is released after it is
                    // produced.
                    return source.deleteAllCloudFile(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                // The remote source gets only deviceSerial and channelNo, the same as the store.
                return new CloudRemoteDataSource(getInstance()).deleteAllCloudFile(deviceSerial, channelNo);
            }

        };
    }

    /**
     * Deletes the given files of a channel. This overload keys on CloudFile objects and chains
     * preResult into both sources. The String overload below keys on a date string and uses
     * CHAIN_WRITE, so the choice of overload changes both what is deleted and how results flow.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteCloudFile(final List<CloudFile> cloudFileIds, final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // CHAIN_PRE_RESULT, paired with both bodies passing preResult ahead of the file
                // list.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // Argument order here is preResult, cloudFileIds, deviceSerial, channelNo. The
                    // remote body uses the same order, and changing one side alone would break the
                    // match with its source.
                    return source.deleteCloudFile(preResult, cloudFileIds, deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                // Same arguments as the local delete; the returned list comes straight from the
                // remote source.
                return new CloudRemoteDataSource(getInstance()).deleteCloudFile(preResult, cloudFileIds, deviceSerial, channelNo);
            }

        };
    }

    /**
     * Deletes by nextCloudDateString instead of by file list. preResult is not forwarded, matching
     * the CHAIN_WRITE choice below.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteCloudFile(final String nextCloudDateString, final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // CHAIN_WRITE, as with deleteAllCloudFile: each step's list is its own source's
                // answer.
                return CHAIN_WRITE;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // Only the date string, serial and channel reach the store; preResult is
                    // unused.
                    return source.deleteCloudFile(nextCloudDateString, deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).deleteCloudFile(nextCloudDateString, deviceSerial, channelNo);
            }

        };
    }

    /**
     * Single-item save of a CloudActivityInfo to both sources. The List overload below differs
     * only in the argument it passes on, so a change to one likely belongs in both.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudActivity(final CloudActivityInfo info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The source's saveCloudActivity(CloudActivityInfo) overload is chosen by the
                    // static type of info.
                    source.saveCloudActivity(info);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new CloudRemoteDataSource(getInstance()).saveCloudActivity(info);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * List overload: the whole list goes to each source in one call, not item by item through the
     * single-item request.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudActivity(final List<CloudActivityInfo> info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // With info typed as a List, this resolves to the source's list overload of
                    // saveCloudActivity.
                    source.saveCloudActivity(info);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new CloudRemoteDataSource(getInstance()).saveCloudActivity(info);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Activities of one device, answered as a String-keyed map. Without a localAfterRemote
     * override, the chaining mode is whatever BaseDataRequest defaults to, and neither body
     * forwards preResult.
     */
    public static DataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException> getCloudActivity(final String serialNo) {
        return new BaseDataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Map<String, CloudActivityInfo> rawLocal(Map<String, CloudActivityInfo> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The map comes from the store, and the session is released once it has been
                    // built.
                    return source.getCloudActivity(serialNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Map<String, CloudActivityInfo> rawRemote(Map<String, CloudActivityInfo> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudActivity(serialNo);
            }

        };
    }

    /**
     * Activities for a list of strings, passed as ApiResult unchanged to both sources. It answers
     * the same map type as the serialNo overload above.
     */
    public static DataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException> getCloudActivity(final List<String> ApiResult) {
        return new BaseDataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Map<String, CloudActivityInfo> rawLocal(Map<String, CloudActivityInfo> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudActivity(ApiResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Map<String, CloudActivityInfo> rawRemote(Map<String, CloudActivityInfo> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudActivity(ApiResult);
            }

        };
    }

    /**
     * The single activity of one channel. With no localAfterRemote override, each step answers
     * from its own source independently.
     */
    public static DataRequest<CloudActivityInfo, VideoGoNetSDKException> getCloudActivity(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CloudActivityInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudActivityInfo rawLocal(CloudActivityInfo preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudActivity(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CloudActivityInfo rawRemote(CloudActivityInfo preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudActivity(deviceSerial, channelNo);
            }

        };
    }

    /**
     * Remote only: hasLocal is false and no rawLocal is written, so this request never reads or
     * writes the store for activation data.
     */
    public static DataRequest<CloudActivateInfo, VideoGoNetSDKException> getCloudActivityActivate(final String deviceSerial, final int channelNo, final int activityType, final String userId) {
        return new BaseDataRequest<CloudActivateInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudActivateInfo rawRemote(CloudActivateInfo preResult) throws VideoGoNetSDKException {
                // All four arguments go straight to the remote source; any exception propagates.
                return new CloudRemoteDataSource(getInstance()).getCloudActivityActivate(deviceSerial, channelNo, activityType, userId);
            }

        };
    }

    /**
     * Remote-only listing of a channel's files by video type. Unlike getCloudVideo above, it never
     * touches the store and takes no search date.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideoList(final String deviceSerial, final int channelNo, final int videoType) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudVideoList(deviceSerial, channelNo, videoType);
            }

        };
    }

    /**
     * Details for requestCloudList on one channel. Both sources receive preResult along with the
     * requested list, under CHAIN_PRE_RESULT.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideoDetail(final String deviceSerial, final int channelNo, final List<CloudFile> requestCloudList) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // preResult comes first, then the device, channel and requested list, the same
                    // order as the remote body.
                    return source.getCloudVideoDetail(preResult, deviceSerial, channelNo, requestCloudList);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudVideoDetail(preResult, deviceSerial, channelNo, requestCloudList);
            }

        };
    }

    /**
     * Face entries for a channel and date from either source; preResult is not forwarded to
     * either.
     */
    public static DataRequest<List<CloudFace>, VideoGoNetSDKException> getCloudFaceInfo(final String deviceSerial, final int channelNo, final String searchDate) {
        return new BaseDataRequest<List<CloudFace>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CloudFace> rawLocal(List<CloudFace> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudFaceInfo(deviceSerial, channelNo, searchDate);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFace> rawRemote(List<CloudFace> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudFaceInfo(deviceSerial, channelNo, searchDate);
            }

        };
    }

    /**
     * One day's video record for a channel; saveCloudVideoRecord below writes the same type.
     */
    public static DataRequest<CloudVideoRecord, VideoGoNetSDKException> getCloudVideoRecord(final String devSerial, final int channelNo, final String searchDay) {
        return new BaseDataRequest<CloudVideoRecord, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudVideoRecord rawLocal(CloudVideoRecord preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // Returns the store's record for devSerial, channelNo and searchDay, then
                    // releases the session.
                    return source.getCloudVideoRecord(devSerial, channelNo, searchDay);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CloudVideoRecord rawRemote(CloudVideoRecord preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudVideoRecord(devSerial, channelNo, searchDay);
            }

        };
    }

    /**
     * Writes a CloudVideoRecord through both sources. Each step answers TRUE once its call
     * returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudVideoRecord(final CloudVideoRecord videoRecord) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // Any exception from the store propagates after the finally releases the
                    // session, so TRUE is never returned on failure.
                    source.saveCloudVideoRecord(videoRecord);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new CloudRemoteDataSource(getInstance()).saveCloudVideoRecord(videoRecord);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only, like getRecyclerBinInfo below. Both take deviceSerial, channelNo and
     * productModel and answer CloudAdvertisingInfo, differing only in the remote method they call.
     */
    public static DataRequest<CloudAdvertisingInfo, VideoGoNetSDKException> getCloudPerferentialInfo(final String deviceSerial, final int channelNo, final String productModel) {
        return new BaseDataRequest<CloudAdvertisingInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudAdvertisingInfo rawRemote(CloudAdvertisingInfo preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudPerferentialInfo(deviceSerial, channelNo, productModel);
            }

        };
    }

    /**
     * Same shape as getCloudPerferentialInfo, calling getRecyclerBinInfo on the remote source
     * instead.
     */
    public static DataRequest<CloudAdvertisingInfo, VideoGoNetSDKException> getRecyclerBinInfo(final String deviceSerial, final int channelNo, final String productModel) {
        return new BaseDataRequest<CloudAdvertisingInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CloudAdvertisingInfo rawRemote(CloudAdvertisingInfo preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getRecyclerBinInfo(deviceSerial, channelNo, productModel);
            }

        };
    }

    /**
     * Labels of a channel for a date and matchingType. preResult is ignored, so each step queries
     * its source independently.
     */
    public static DataRequest<List<CloudLabel>, VideoGoNetSDKException> getCloudLabelInfo(final String deviceSerial, final int channelNo, final String date, final int matchingType) {
        return new BaseDataRequest<List<CloudLabel>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CloudLabel> rawLocal(List<CloudLabel> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCloudLabelInfo(deviceSerial, channelNo, date, matchingType);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudLabel> rawRemote(List<CloudLabel> preResult) throws VideoGoNetSDKException {
                return new CloudRemoteDataSource(getInstance()).getCloudLabelInfo(deviceSerial, channelNo, date, matchingType);
            }

        };
    }

    /**
     * Videos of one label, picked by startTime, reportedId and labelType. Like getCloudVideo it
     * uses CHAIN_PRE_RESULT and forwards preResult ahead of the query arguments.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudLabelVideoList(final String deviceSerial, final int channelNo, final int startTime, final String reportedId, final int labelType) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<CloudFile> rawLocal(List<CloudFile> preResult) {
                CloudRealmDataSource source = new CloudRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // Six arguments in a fixed order that the remote call repeats: preResult,
                    // deviceSerial, channelNo, startTime, reportedId, labelType.
                    return source.getCloudLabelVideoList(preResult, deviceSerial, channelNo, startTime, reportedId, labelType);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CloudFile> rawRemote(List<CloudFile> preResult) throws VideoGoNetSDKException {
                // Remote counterpart with the identical argument list, so both paths filter by the
                // same label keys.
                return new CloudRemoteDataSource(getInstance()).getCloudLabelVideoList(preResult, deviceSerial, channelNo, startTime, reportedId, labelType);
            }

        };
    }

}
