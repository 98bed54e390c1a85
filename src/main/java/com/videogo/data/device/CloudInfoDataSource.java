package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.CloudInfoRealmDataSource;
import com.videogo.data.device.impl.CloudInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.List;

/** The cloud-storage state of the devices' cameras (whether on, days left), kept beside the devices. */
@DataSource(local = CloudInfoRealmDataSource.class, remote = CloudInfoRemoteDataSource.class)
public interface CloudInfoDataSource {

    /** The device's cloud infos; the remote answer replaces the kept ones. */
    @Method
    List<DeviceCloudInfo> getCloudInfo(@PreResult List<DeviceCloudInfo> fetched, String deviceSerial) throws VideoGoNetSDKException;

    @Method
    DeviceCloudInfo getCloudInfo(String deviceSerial, int channelNo);

    @Method(MethodType.WRITE)
    void saveCloudInfo(DeviceCloudInfo cloudInfo);
}
