package com.videogo.data.cateye;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Cat-eye requests of the device pages: the face detection records of an alarm, correcting a
 * wrongly recognised member, the do-not-disturb of door bell calls, and the face service. The
 * phone keeps none of it: each request is answered by the server.
 */
public class CatEyeRepository extends BaseRepository {

    private static volatile CatEyeRepository sInstance;

    public static CatEyeRepository getInstance() {
        if (sInstance == null) {
            synchronized (CatEyeRepository.class) {
                if (sInstance == null) {
                    sInstance = new CatEyeRepository();
                }
            }
        }
        return sInstance;
    }

    /** The server calls behind these requests. */
    public interface CatEyeApi {
        @PUT("v3/cateyes/{deviceSerial}/calling/noDisturb")
        OblatixCall<BaseRespV3> callingNoDisturb(@Path("deviceSerial") String deviceSerial, @Query("enable") int enable);

        @PUT("v3/faceservice/{deviceSerial}/enable")
        OblatixCall<BaseRespV3> enableFaceservice(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                @Query("enable") int enable);

        @GET("v3/faceservice/{deviceSerial}/freeOpen")
        OblatixCall<FreeOpenResp> checkFreeopen(@Path("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

        @PUT("v3/cateyes/detections/{faceToken}/correct")
        OblatixCall<AnalysisDataResp> correctMemberErrorDetection(@Path("faceToken") String faceToken);
    }

    /** Whether the face service may still be opened free of charge. */
    public static class FreeOpenResp extends BaseRespV3 {
        public boolean freeOpen;
    }

    /** The analysis of a detection after its member was corrected. */
    public static class AnalysisDataResp extends BaseRespV3 {
        public AnalysisData analysisData;
    }

    private static CatEyeApi api() {
        return RetrofitFactory.createV3().create(CatEyeApi.class);
    }

    /** A request answered by the server alone. */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected boolean hasLocal() {
            return false;
        }

        @Override
        public T get() throws VideoGoNetSDKException {
            return remote();
        }
    }

    /**
     * One page of the face detection records of a cat-eye channel that belong to memberId (an
     * alarm's id or face token).
     */
    public static DataRequest<List<DetectionRecordInfo>, VideoGoNetSDKException> faceDetectRecordsForAlarm(int pageSize, int pageStart,
            String deviceSerial, int channelNo, String memberId, int shareFlag) {
        return CateyeRepository.getFaceDetectRecords(pageSize, pageStart, deviceSerial, channelNo, memberId, shareFlag);
    }

    /** Marks the detection of faceToken as a wrongly recognised member; answers its new analysis. */
    public static DataRequest<AnalysisData, VideoGoNetSDKException> correctMemberErrorDetection(final String faceToken) {
        return new RemoteRequest<AnalysisData>() {
            @Override
            public AnalysisData rawRemote(AnalysisData preResult) throws VideoGoNetSDKException {
                return api().correctMemberErrorDetection(faceToken).execute().analysisData;
            }
        };
    }

    /** Sets the do-not-disturb of bell calls (the state the settings page sends); true once set. */
    public static DataRequest<Boolean, VideoGoNetSDKException> callingNoDisturb(final String deviceSerial, final int state) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().callingNoDisturb(deviceSerial, state).execute();
                return true;
            }
        };
    }

    /** Opens (enable 1) or closes the face service of a channel; true once done. */
    public static DataRequest<Boolean, VideoGoNetSDKException> enableFaceservice(final String deviceSerial, final int channelNo, final int enable) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().enableFaceservice(deviceSerial, channelNo, enable).execute();
                return true;
            }
        };
    }

    /** Whether the face service of the channel may be opened free of charge. */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkFreeopen(final String deviceSerial, final int channelNo) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                return api().checkFreeopen(deviceSerial, channelNo).execute().freeOpen;
            }
        };
    }
}
