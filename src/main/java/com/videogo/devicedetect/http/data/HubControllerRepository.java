/*
 * Wraps each hub operation in a request whose local step is off, so running it only reaches the
 * remote source. Every request captures its arguments, builds a new HubControllerRemoteDataSource
 * bound to the singleton, and forwards them unchanged; writes answer true once the source returns,
 * reads answer the source's value. Failures leave rawRemote as VideoGoNetSDKException rather than
 * as a false result.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.devicedetect.http.bean.HACDefenceSchedule;
import com.videogo.devicedetect.http.data.impl.HubControllerRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** Requests on HubControllerDataSource, served by the remote source (HubControllerRemoteDataSource). */
public class HubControllerRepository extends BaseRepository {

    /**
     * volatile so a thread reading it outside the lock never sees a half-built instance.
     */
    private static volatile HubControllerRepository sInstance;

    public static HubControllerRepository getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists; the
        // inner one stops two threads that both saw null from building two.
        if (sInstance == null) {
            synchronized (HubControllerRepository.class) {
                if (sInstance == null) {
                    sInstance = new HubControllerRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A fresh source on every request, each bound to the same singleton, so requests never share a
     * source object.
     */
    private static HubControllerDataSource remoteSource() {
        return new HubControllerRemoteDataSource(getInstance());
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> updateHubChildDevName(final String deviceSerial, final String name) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // Returning false leaves rawRemote as the request's only step; no phone-side copy
                // is read or written.
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // preResult is unused; true means the call returned, since any failure leaves as
                // the exception before this line.
                remoteSource().updateHubChildDevName(deviceSerial, name);
                return true;
            }
        };
    }

    /**
     * Forwards module, group, status and senValue in the order the source and API declare them.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setDefenceState(final String deviceSerial, final int moduleId,
                                                                            final String groupId, final int status, final String senValue) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().setDefenceState(deviceSerial, moduleId, groupId, status, senValue);
                return true;
            }
        };
    }

    public static DataRequest<Integer, VideoGoNetSDKException> getDefenceState(final String deviceSerial, final int moduleId) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                // The source's int is boxed to Integer; preResult plays no part.
                return remoteSource().getDefenceState(deviceSerial, moduleId);
            }
        };
    }

    /** The hub's no-disturb switch for one of its modules (channel), on (1) or off (0). */
    public static DataRequest<Boolean, VideoGoNetSDKException> setNodisturbStatus(final String deviceSerial, final int moduleId, final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // moduleId and enable fill the source's status1 and status2 parameters, in that
                // order.
                remoteSource().setNodisturbStatus(deviceSerial, moduleId, enable);
                return true;
            }
        };
    }

    public static DataRequest<Integer, VideoGoNetSDKException> getNodisturbStatus(final String deviceSerial, final int moduleId,
                                                                               final int status1, final int status2) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                // The module and both status flags are forwarded as given; only the int comes
                // back.
                return remoteSource().getNodisturbStatus(deviceSerial, moduleId, status1, status2);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setDefencePlan(final String deviceSerial, final int enable, final String plan) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // enable fills the source's index parameter; the plan stays a pre-serialised
                // string.
                remoteSource().setDefencePlan(deviceSerial, enable, plan);
                return true;
            }
        };
    }

    public static DataRequest<HACDefenceSchedule, VideoGoNetSDKException> getDefencePlan(final String deviceSerial) {
        return new BaseDataRequest<HACDefenceSchedule, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public HACDefenceSchedule rawRemote(HACDefenceSchedule preResult) throws VideoGoNetSDKException {
                // Returns the source's hub schedule as it is; call toScheduleV2 on it to get the
                // screens' model.
                return remoteSource().getDefencePlan(deviceSerial);
            }
        };
    }
}
