package com.videogo.data.hub;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.hub.HubLinkStatus;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Hubs and the detectors (probes) linked to them, as the cloud knows them; nothing is kept locally.
 */
public class HubRepository extends BaseRepository {

    /** The cloud calls about hubs. */
    public interface HubApi {
        /** The device the detector is linked to (no serial when it is linked to none). */
        @GET("v3/hub/{detectorSerial}/linkstatus")
        OblatixCall<DataRespV3<HubLinkStatus>> linkstatus(@Path("detectorSerial") String detectorSerial);
    }

    /** Which device the detector with this serial is linked to. */
    public static DataRequest<HubLinkStatus, VideoGoNetSDKException> linkstatus(final String detectorSerial) {
        return new BaseDataRequest<HubLinkStatus, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public HubLinkStatus rawRemote(HubLinkStatus preResult) throws VideoGoNetSDKException {
                HubLinkStatus status = RetrofitFactory.createV3().create(HubApi.class).linkstatus(detectorSerial).execute().data;
                return status == null ? new HubLinkStatus() : status;
            }
        };
    }
}
