/*
 * Declares the cloud-space operations, covering service and space tickets, advertisements, file
 * listings, per-user space info and weekly reports, and through @DataSource binds them to a
 * Realm-backed local class and a network-backed remote class. Only saveCloudSpaceInfo carries
 * MethodType.WRITE.
 */
package com.videogo.data.cloudspace;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.cloudspace.impl.CloudSpaceRealmDataSource;
import com.videogo.data.cloudspace.impl.CloudSpaceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;

import java.util.List;

/**
 * 云空间数据源接口
 */
@DataSource(local = CloudSpaceRealmDataSource.class, remote = CloudSpaceRemoteDataSource.class)
public interface CloudSpaceDataSource {

    //查询云服务票据
    @Method
    String getCloudServiceTicket(int service, String productNo, int subproductNo) throws VideoGoNetSDKException;

    //查询云空间广告
    @Method
    CloudSpaceAdvertising getCloudSpaceAdvertisement(int service) throws VideoGoNetSDKException;

    /**
     * Product-scoped form of the advertisement query; the remote class sends 3 along with the
     * product numbers, where the one-argument form sends 2.
     */
    @Method
    CloudSpaceAdvertising getCloudSpaceAdvertisement(int service, String productNo, int subproductNo) throws VideoGoNetSDKException;


    //分页查询云空间文件列表
    @Method
    List<CloudSpaceFile> getCloudSpaceFile(int page, int size) throws VideoGoNetSDKException;

    /**
     * The remote read caches any non-null result through saveCloudSpaceInfo, and the local read
     * looks it up by the current user id.
     */
    @Method
    CloudSpaceInfo getCloudSpaceInfo() throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveCloudSpaceInfo(CloudSpaceInfo cloudSpaceInfo);

    //分页查询云空间文件列表
    @Method
    List<CloudSpaceFile> getCloudSpacePageFile(int page, int size, String order, int service, String qtype,
                                               int deviceType, boolean isAggregate) throws VideoGoNetSDKException;

    //查询云空间票据
    @Method
    String getCloudSpaceTicket() throws VideoGoNetSDKException;

    /**
     * Only the remote class returns a report for the device serial and channerlNo; the local one
     * returns null.
     */
    @Method
    CloudWeeklyReports getCloudWeeklyReports(String deviceSerial, int channerlNo) throws VideoGoNetSDKException;
}
