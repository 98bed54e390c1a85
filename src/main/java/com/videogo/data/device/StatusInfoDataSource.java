package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.StatusInfoRealmDataSource;
import com.videogo.data.device.impl.StatusInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceStatusInfo;

/** A device's status (online state, door, lock, signal, power ...), kept with the device. */
@DataSource(local = StatusInfoRealmDataSource.class, remote = StatusInfoRemoteDataSource.class)
public interface StatusInfoDataSource {

    /** The device's status; the remote answer replaces the kept one. */
    @Method
    DeviceStatusInfo getStatusInfo(@PreResult DeviceStatusInfo fetched, String deviceSerial) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveStatusInfo(DeviceStatusInfo statusInfo);

    /**
     * Turns the device's video encryption off (type 0) or on with a password (1), or changes the
     * password (2, oldPassword must be the current one). Answers null or "" when done; when the
     * old password is wrong, the current password's double MD5.
     */
    @Method(MethodType.WRITE)
    String updateEncryptInfo(String deviceSerial, int type, String oldPassword, String newPassword, String validateCode)
            throws VideoGoNetSDKException;
}
