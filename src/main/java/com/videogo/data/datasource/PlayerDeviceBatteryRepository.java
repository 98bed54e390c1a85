/*
 * Singleton repository offering one request that reads a battery camera's battery list straight
 * from the cloud battery API, with no local store. The request turns its local side off and its
 * remote side on. Its rawRemote builds the API on each call and turns a missing list into an empty
 * one.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.bean.DeviceBatteryInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.BatteryManageApi;
import com.videogo.http.core.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

/** The batteries of a battery camera as the player reads them; remote only. */
public class PlayerDeviceBatteryRepository extends BaseRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PlayerDeviceBatteryRepository sInstance;

    public static PlayerDeviceBatteryRepository getInstance() {
        if (sInstance == null) {
            synchronized (PlayerDeviceBatteryRepository.class) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one instance.
                if (sInstance == null) {
                    sInstance = new PlayerDeviceBatteryRepository();
                }
            }
        }
        return sInstance;
    }

    /** Each battery of the channel under the given key ("multiPower": a camera with several). */
    public static DataRequest<List<DeviceBatteryInfo>, VideoGoNetSDKException> getDeviceBatteryInfo(final String deviceSerial,
                                                                                                    final int channelNo, final String key) {
        return new BaseDataRequest<List<DeviceBatteryInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceBatteryInfo> rawRemote(List<DeviceBatteryInfo> preResult) throws VideoGoNetSDKException {
                List<DeviceBatteryInfo> batteries = RetrofitFactory.createV3().create(BatteryManageApi.class)
                        .getBatteryInfo(deviceSerial, channelNo, key).execute().batteryInfos;
                // A null list from the response becomes an empty list, so callers can iterate
                // without a null check.
                return batteries != null ? batteries : new ArrayList<DeviceBatteryInfo>();
            }
        };
    }
}
