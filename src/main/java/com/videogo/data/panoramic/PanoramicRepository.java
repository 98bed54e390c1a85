/*
 * Each public method returns a request object that makes one PanoramicApi call when it runs.
 * RemoteRequest reports that there is no local source. The Boolean commands ignore the response
 * body and return true once execute returns without throwing, so they never yield false. The fetch
 * and upload methods return the response's data field as it is.
 */
package com.videogo.data.panoramic;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.PanoramicApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.panoramic.PanoramicInfo;
import com.videogo.model.v3.panoramic.PicInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A PTZ camera's panorama on the server (PanoramicApi); nothing of it is kept on the phone. */
public class PanoramicRepository extends BaseRepository {

    /**
     * Builds a new API proxy on each call; none is cached.
     */
    private static PanoramicApi api() {
        return RetrofitFactory.createV3().create(PanoramicApi.class);
    }

    /**
     * The shared base that fixes hasLocal to false for the five requests below.
     */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected boolean hasLocal() {
            return false;
        }
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> collectPanoramicPic(final String deviceSerial) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().collectPanoramicPic(deviceSerial).execute();
                return true;
            }
        };
    }

    public static DataRequest<PanoramicInfo, VideoGoNetSDKException> getPanoramicInfo(final String deviceSerial) {
        return new RemoteRequest<PanoramicInfo>() {
            @Override
            public PanoramicInfo rawRemote(PanoramicInfo preResult) throws VideoGoNetSDKException {
                // A null data field is passed on as null.
                return api().getPanoramicInfo(deviceSerial).execute().data;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> operatePanoramic(final String deviceSerial, final String x,
                                                                                final String y) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The coordinates are sent as the strings given, without checking or conversion.
                api().operatePanoramic(deviceSerial, x, y).execute();
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> markCoordinate(final String deviceSerial,
                                                                              final String detectorSubSerial,
                                                                              final String x, final String y,
                                                                              final int markType) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().markCoordinate(deviceSerial, detectorSubSerial, x, y, markType).execute();
                return true;
            }
        };
    }

    public static DataRequest<PicInfo, VideoGoNetSDKException> uploadPanoramicPic(final String deviceSerial, final File file) {
        return new RemoteRequest<PicInfo>() {
            @Override
            public PicInfo rawRemote(PicInfo preResult) throws VideoGoNetSDKException {
                // Sends the file as form part "pic" under its own name and typed image/jpeg
                // whatever its contents. The body reads the file when it is written, so the file
                // must still exist while the upload runs.
                MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
                return api().uploadPanoramicPic(deviceSerial, part).execute().data;
            }
        };
    }
}
