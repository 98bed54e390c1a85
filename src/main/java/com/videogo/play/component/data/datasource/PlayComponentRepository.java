/*
 * Builds the play component's cloud requests as DataRequest objects, one per call. Each request
 * reports no local source and a remote one, so only rawRemote does any work. rawRemote creates a
 * fresh PlayComponentRemoteDataSource tied to the singleton repository and calls it with the
 * captured arguments. The two setting requests yield TRUE whenever the call returns without
 * throwing, and the notice request yields the remote result as is.
 */
package com.videogo.play.component.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.play.component.data.model.ShareNoticeInfo;

/**
 * The play component's requests to the cloud: device talk mode and region of interest, and the
 * share notice of a shared device. Each request runs remote only.
 */
public class PlayComponentRepository extends BaseRepository {

    /**
     * volatile makes a fully built instance visible to other threads in the double-checked
     * getInstance.
     */
    private static volatile PlayComponentRepository sInstance;

    public static PlayComponentRepository getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (PlayComponentRepository.class) {
                if (sInstance == null) {
                    sInstance = new PlayComponentRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceTalkMode(final String deviceSerial,
                                                                                  final int channelNo, final boolean duplex) {
        // The request is only built here; no network call is made until it is executed.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // With no local source, there is no cache to read before the remote call.
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // preResult is ignored; the talk mode is sent every time the request runs.
                new PlayComponentRemoteDataSource(getInstance()).configDeviceTalkMode(deviceSerial, channelNo, duplex);
                // TRUE only means that no VideoGoNetSDKException was thrown; a failure surfaces as
                // that exception instead of FALSE.
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceRoiInfo(final String deviceSerial,
                                                                                 final int channelNo, final float x, final float y,
                                                                                 final float width, final float height) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The centre-based region is converted to a clamped top-left corner inside
                // PlayComponentRemoteDataSource.configDeviceRoiInfo, not here.
                new PlayComponentRemoteDataSource(getInstance())
                        .configDeviceRoiInfo(deviceSerial, channelNo, x, y, width, height);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<ShareNoticeInfo, VideoGoNetSDKException> getDeviceShareNotice(final String deviceSerial,
                                                                                          final int channelNo) {
        return new BaseDataRequest<ShareNoticeInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public ShareNoticeInfo rawRemote(ShareNoticeInfo preResult) throws VideoGoNetSDKException {
                // Returns null when the device has no notice; callers must handle a null result.
                return new PlayComponentRemoteDataSource(getInstance()).getDeviceShareNotice(deviceSerial, channelNo);
            }
        };
    }
}
