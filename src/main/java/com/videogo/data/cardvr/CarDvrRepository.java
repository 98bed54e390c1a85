/*
 * A singleton repository whose static methods each build a DataRequest over the car-recorder data
 * sources. Every request creates a fresh CarDvrRealmDataSource or CarDvrRemoteDataSource bound to
 * the one instance, so all of them report to the listeners registered here. Reads and
 * saveCarDvrInfo override only rawLocal and turn off the remote step. addCarDvr turns off the
 * local step and writes first to the server, then to the phone, inside one rawRemote. removeCarDvr
 * supplies both a remote and a local step.
 */
package com.videogo.data.cardvr;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.cardvr.impl.CarDvrRealmDataSource;
import com.videogo.data.cardvr.impl.CarDvrRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cardvr.CarDvrInfo;

import java.util.List;

/**
 * Requests on CarDvrDataSource: reads and saves from the phone's store (CarDvrRealmDataSource),
 * adding and deleting on the server (CarDvrRemoteDataSource) and then on the phone.
 */
public class CarDvrRepository extends BaseRepository {

    /**
     * volatile lets double-checked locking hand out only a fully built instance to other threads.
     */
    private static volatile CarDvrRepository sInstance;

    public static CarDvrRepository getInstance() {
        if (sInstance == null) {
            synchronized (CarDvrRepository.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (sInstance == null) {
                    sInstance = new CarDvrRepository();
                }
            }
        }
        return sInstance;
    }

    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        // A null listener is dropped instead of being registered.
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /** Adds the recorder on the server, then keeps it on the phone. */
    public static DataRequest<Boolean, VideoGoNetSDKException> addCarDvr(final String deviceSerial, final String model,
                                                                         final String name, final String ssid,
                                                                         final String verificationCode) {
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
                // The server call comes first; if it throws, nothing is written on the phone.
                Boolean added = new CarDvrRemoteDataSource(getInstance()).addCarDvr(deviceSerial, model, name, ssid, verificationCode);
                CarDvrInfo info = new CarDvrInfo();
                info.setDeviceSerial(deviceSerial);
                info.setModel(model);
                info.setName(name);
                info.setSsid(ssid);
                info.setVerificationCode(verificationCode);
                // The phone record is built from the arguments, not from the server's reply. Its
                // save result is discarded, so the request returns only the server's answer.
                new CarDvrRealmDataSource(getInstance()).saveCarDvrInfo(info);
                return added;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> saveCarDvrInfo(final CarDvrInfo info) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                // Gives false, with no write, when info or its serial is null.
                return new CarDvrRealmDataSource(getInstance()).saveCarDvrInfo(info);
            }
        };
    }

    public static DataRequest<CarDvrInfo, VideoGoNetSDKException> getCarDvr(final String deviceSerial) {
        return new BaseDataRequest<CarDvrInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public CarDvrInfo rawLocal(CarDvrInfo preResult) {
                return new CarDvrRealmDataSource(getInstance()).getCarDvr(deviceSerial);
            }
        };
    }

    public static DataRequest<List<CarDvrInfo>, VideoGoNetSDKException> getCarDvr() {
        return new BaseDataRequest<List<CarDvrInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CarDvrInfo> rawLocal(List<CarDvrInfo> preResult) {
                // Reads only the phone's store, so recorders added on other phones appear only
                // after they are saved here.
                return new CarDvrRealmDataSource(getInstance()).getCarDvr();
            }
        };
    }

    /** Deletes the recorder on the server (get, remote), then from the phone; local() removes it from the phone only. */
    public static DataRequest<Boolean, VideoGoNetSDKException> removeCarDvr(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                return new CarDvrRealmDataSource(getInstance()).removeCarDvr(deviceSerial);
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // Returns the server's answer. The local removal, by contrast, returns false when
                // the serial was never stored on this phone.
                return new CarDvrRemoteDataSource(getInstance()).removeCarDvr(deviceSerial);
            }

            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // get() is routed straight to remote(), so callers of get() reach the server
                // first.
                return remote();
            }
        };
    }
}
