/*
 * Declares the camera (channel) operations of a device. The DataSource annotation binds them to a
 * local store class and a remote class, and each Method annotation marks a read or, with
 * MethodType.WRITE, a write. CameraRepository builds one request for each declared operation.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.device.impl.CameraRealmDataSource;
import com.videogo.data.device.impl.CameraRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.TicketInfo;

import java.util.List;

/**
 * 通道（摄像机）数据源接口
 */
@DataSource(local = CameraRealmDataSource.class, remote = CameraRemoteDataSource.class)
public interface CameraDataSource {

    //查询设备某一通道
    @Method
    CameraInfo getCamera(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    //查询设备所有通道
    @Method
    List<CameraInfo> getCamera(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * Looks a camera up by its own id rather than by serial and channel, and declares no
     * VideoGoNetSDKException, matching the local-only request in CameraRepository.
     */
    @Method
    CameraInfo getCameraById(String cameraId);

    @Method
    List<CameraInfo> getAllCamera();

    /**
     * The single and list overloads of saveCamera, and deleteCamera below, are writes with no
     * checked exception; CameraRepository serves them only from the local store.
     */
    @Method(MethodType.WRITE)
    void saveCamera(CameraInfo cameraInfo);

    @Method(MethodType.WRITE)
    void saveCamera(List<CameraInfo> cameraInfos);

    @Method(MethodType.WRITE)
    void deleteCamera(String deviceSerial, int channelNo);

    //修改通道名称
    @Method(MethodType.WRITE)
    void updateCameraName(String deviceSerial, int channelNo, String cameraName) throws VideoGoNetSDKException;

    //取流票据
    @Method
    TicketInfo getTicketInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException;
}
