/*
 * Declares remote-only clock operations for a device: one read by serial and three writes that
 * each take a whole ClockInfo. ClockInfoRepository wraps each of them in a request that has no
 * local side.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.device.impl.ClockInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;

import java.util.List;

/** A device's clocks (the times it plays a reminder voice), kept on the cloud. */
@DataSource(remote = ClockInfoRemoteDataSource.class)
public interface ClockInfoDataSource {

    @Method
    List<ClockInfo> getClockInfo(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * Add, set and delete are marked as writes, and each can fail with VideoGoNetSDKException.
     */
    @Method(MethodType.WRITE)
    void addClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void deleteClockInfo(ClockInfo clockInfo) throws VideoGoNetSDKException;
}
