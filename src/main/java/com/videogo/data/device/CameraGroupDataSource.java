/*
 * Declares camera-group operations bound to a local and a remote implementation. A parameter
 * marked PreResult is filled from the request's preResult argument, so a step can take the result
 * of the step before it as input alongside its other arguments.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.CameraGroupRealmDataSource;
import com.videogo.data.device.impl.CameraGroupRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * 摄像机分组数据源接口
 */
@DataSource(local = CameraGroupRealmDataSource.class, remote = CameraGroupRemoteDataSource.class)
public interface CameraGroupDataSource {

    //分组列表
    @Method
    List<CameraGroup> getCameraGroup(@PreResult List<CameraGroup> fetched) throws VideoGoNetSDKException;

    /**
     * The lookup by group id and getCameraGroupId declare no checked exception, and
     * CameraGroupRepository serves both only from the local store.
     */
    @Method
    CameraGroup getCameraGroup(int groupId);

    //设备所在分组
    @Method
    Integer getCameraGroupId(String deviceSerial);

    //新建分组（可带入摄像机）
    @Method(MethodType.WRITE)
    CameraGroup addCameraGroup(@PreResult CameraGroup created, String name, List<CameraInfo> cameraInfos,
                               List<DeviceInfo> deviceInfos, boolean asCurrent) throws VideoGoNetSDKException;

    //摄像机移入分组
    @Method(MethodType.WRITE)
    void moveCameraGroup(int groupId, List<CameraInfo> cameraInfos, List<DeviceInfo> deviceInfos) throws VideoGoNetSDKException;
}
