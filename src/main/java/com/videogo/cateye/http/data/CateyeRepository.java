/*
 * Turns each CateyeDataSource operation into a DataRequest that is answered by the server alone.
 * Each static factory returns a fresh RemoteRequest that captures the given arguments. Its
 * rawRemote ignores preResult, builds a new CateyeRemoteDataSource around the lazily created
 * singleton, and forwards the arguments unchanged. Nothing is sent until the request is run.
 * Failures are not caught here, so a VideoGoNetSDKException passes out of rawRemote to whoever
 * runs the request.
 */
package com.videogo.cateye.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.cateye.http.data.impl.CateyeRemoteDataSource;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

/**
 * Requests on CateyeDataSource. The phone keeps none of this data, so each request goes to
 * CateyeRemoteDataSource; a call with no result reports true once the server accepts it.
 */
public class CateyeRepository extends BaseRepository {

    /**
     * The field is volatile so that the double-checked lock in getInstance never lets another
     * thread see a half-built instance.
     */
    private static volatile CateyeRepository sInstance;

    public static CateyeRepository getInstance() {
        // The unlocked check keeps later calls free of locking. The second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (CateyeRepository.class) {
                if (sInstance == null) {
                    sInstance = new CateyeRepository();
                }
            }
        }
        return sInstance;
    }

    /** A request answered by the server alone. */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        /**
         * No local copy of this data exists, so the base class is told there is nothing local to
         * read.
         */
        @Override
        protected boolean hasLocal() {
            return false;
        }

        /**
         * get goes straight to remote() without looking anything up locally first.
         */
        @Override
        public T get() throws VideoGoNetSDKException {
            return remote();
        }
    }

    public static DataRequest<List<BellCallRecordInfo>, VideoGoNetSDKException> getBellCallRecords(final String deviceSerial, final String time, final int offset, final int limit) {
        return new RemoteRequest<List<BellCallRecordInfo>>() {
            @Override
            public List<BellCallRecordInfo> rawRemote(List<BellCallRecordInfo> preResult) throws VideoGoNetSDKException {
                // A new CateyeRemoteDataSource is made on each run. The getInstance call here is
                // what first creates the repository if nothing called it earlier.
                return new CateyeRemoteDataSource(getInstance()).getBellCallRecords(deviceSerial, time, offset, limit);
            }
        };
    }

    public static DataRequest<List<LocalFaceServiceMemberInfo>, VideoGoNetSDKException> getLocalFaceServiceMemberList(final String deviceSerial, final int channel) {
        return new RemoteRequest<List<LocalFaceServiceMemberInfo>>() {
            @Override
            public List<LocalFaceServiceMemberInfo> rawRemote(List<LocalFaceServiceMemberInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getLocalFaceServiceMemberList(deviceSerial, channel);
            }
        };
    }

    public static DataRequest<FaceserviceInfoResp, VideoGoNetSDKException> getFaceServiceInfo(final String deviceSerial, final int channel, final int cache) {
        return new RemoteRequest<FaceserviceInfoResp>() {
            @Override
            public FaceserviceInfoResp rawRemote(FaceserviceInfoResp preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getFaceServiceInfo(deviceSerial, channel, cache);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> updateAllMsgStatus(final String deviceSerial, final int channel) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The remote method returns void, so true is produced only once this call has
                // returned without throwing.
                new CateyeRemoteDataSource(getInstance()).updateAllMsgStatus(deviceSerial, channel);
                return true;
            }
        };
    }

    /**
     * All six arguments are forwarded unchanged, in the order CateyeDataSource declares them.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteRecordsByMemberId(final String deviceSerial, final int channel, final String memberId, final int startTime, final int endTime, final int type) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new CateyeRemoteDataSource(getInstance()).deleteRecordsByMemberId(deviceSerial, channel, memberId, startTime, endTime, type);
                return true;
            }
        };
    }

    public static DataRequest<List<FaceServiceMemberInfo>, VideoGoNetSDKException> getFaceServiceMemberList(final int groupId, final int memberId, final int needBabies) {
        return new RemoteRequest<List<FaceServiceMemberInfo>>() {
            @Override
            public List<FaceServiceMemberInfo> rawRemote(List<FaceServiceMemberInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getFaceServiceMemberList(groupId, memberId, needBabies);
            }
        };
    }

    /**
     * The arguments are passed by position under CateyeDataSource's names, not matched by meaning.
     */
    public static DataRequest<List<DetectionRecordInfo>, VideoGoNetSDKException> getFaceDetectRecords(final int count, final int page, final String productId, final int deviceId, final String deviceType, final int memberId) {
        return new RemoteRequest<List<DetectionRecordInfo>>() {
            @Override
            public List<DetectionRecordInfo> rawRemote(List<DetectionRecordInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getFaceDetectRecords(count, page, productId, deviceId, deviceType, memberId);
            }
        };
    }

    /**
     * The int from the remote side is boxed to Integer here.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getFaceDetectTotalCount(final String deviceSerial, final int channel) {
        return new RemoteRequest<Integer>() {
            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getFaceDetectTotalCount(deviceSerial, channel);
            }
        };
    }

    /**
     * getDynamics, getAcquaintancesDynamic and getStrangersDynamic have the same shape and differ
     * only in which remote method they call.
     */
    public static DataRequest<List<DynamicInfo>, VideoGoNetSDKException> getDynamics(final int start, final int count, final String sysCode, final int pageIndex, final int type) {
        return new RemoteRequest<List<DynamicInfo>>() {
            @Override
            public List<DynamicInfo> rawRemote(List<DynamicInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getDynamics(start, count, sysCode, pageIndex, type);
            }
        };
    }

    public static DataRequest<Integer, VideoGoNetSDKException> getBellCallRecordsCount(final String deviceSerial, final int channel) {
        return new RemoteRequest<Integer>() {
            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getBellCallRecordsCount(deviceSerial, channel);
            }
        };
    }

    public static DataRequest<List<DynamicInfo>, VideoGoNetSDKException> getAcquaintancesDynamic(final int start, final int count, final String sysCode, final int pageIndex, final int type) {
        return new RemoteRequest<List<DynamicInfo>>() {
            @Override
            public List<DynamicInfo> rawRemote(List<DynamicInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getAcquaintancesDynamic(start, count, sysCode, pageIndex, type);
            }
        };
    }

    public static DataRequest<List<DynamicInfo>, VideoGoNetSDKException> getStrangersDynamic(final int start, final int count, final String sysCode, final int pageIndex, final int type) {
        return new RemoteRequest<List<DynamicInfo>>() {
            @Override
            public List<DynamicInfo> rawRemote(List<DynamicInfo> preResult) throws VideoGoNetSDKException {
                return new CateyeRemoteDataSource(getInstance()).getStrangersDynamic(start, count, sysCode, pageIndex, type);
            }
        };
    }
}
