package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.SwitchStatusRealmDataSource;
import com.videogo.data.device.impl.SwitchStatusRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

/** A device's switches (one a type: alarm light, sound, ...), kept with the device. */
@DataSource(local = SwitchStatusRealmDataSource.class, remote = SwitchStatusRemoteDataSource.class)
public interface SwitchStatusDataSource {

    /** The device's switch of the type; the remote answer replaces the kept one. */
    @Method
    DeviceSwitchStatusInfo getSwitchStatus(@PreResult DeviceSwitchStatusInfo fetched, String deviceSerial, int type) throws VideoGoNetSDKException;

    /** Turns the device's switch of the type on (enable 1) or off (0). */
    @Method
    Boolean switchStatus(String deviceSerial, int channelNo, int enable, int type) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveSwitchStatus(DeviceSwitchStatusInfo switchStatusInfo);
}
