/*
 * Fetches cloud-space data from the server: each read method calls one CloudSpaceApi endpoint,
 * waits on execute() for the response object and returns a single field of it, such as the ticket,
 * advertising, file list, space info or weekly report entry. The API proxy is created once in the
 * constructor from RetrofitFactory.createV3() and shared by all calls through mCloudSpaceApi.
 * getCloudSpaceInfo is the only method with a side effect: it hands a non-null result to the local
 * store through CloudSpaceRepository. No method catches anything, so VideoGoNetSDKException from
 * execute() reaches the caller unchanged.
 */
package com.videogo.data.cloudspace.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.cloudspace.CloudSpaceDataSource;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceAdvertingResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceFileListResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceInfoResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceTicketResp;
import com.videogo.http.bean.v3.cloudspace.CloudWeeklyReportsResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;

import java.util.List;

public class CloudSpaceRemoteDataSource extends BaseDataSource implements CloudSpaceDataSource {

    public CloudSpaceApi mCloudSpaceApi;

    public CloudSpaceRemoteDataSource(BaseRepository repository) {
        super(repository);
        // Built once here and reused, so every request from this instance goes through the same V3
        // client.
        mCloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi.class);
    }

    @Override
    public String getCloudServiceTicket(int service, String productNo, int subproductNo) throws VideoGoNetSDKException {
        // Requests the ticket from getCloudRecycleTicket, scoped by service, product number and
        // sub-product number.
        CloudSpaceTicketResp resp = mCloudSpaceApi.getCloudRecycleTicket(service, productNo, subproductNo).execute();
        return resp.getTicket();
    }

    @Override
    public CloudSpaceAdvertising getCloudSpaceAdvertisement(int service) throws VideoGoNetSDKException {
        // The literal 2 is sent alongside service; the product-scoped overload at the end of the
        // class sends 3 instead.
        CloudSpaceAdvertingResp resp = mCloudSpaceApi.getCloudSpaceAdvertisement(service, 2).execute();
        return resp.advertising;
    }

    @Override
    public List<CloudSpaceFile> getCloudSpaceFile(int page, int size) throws VideoGoNetSDKException {
        // Passes null and an empty string for the endpoint's last two parameters, leaving page and
        // size as the only caller input.
        CloudSpaceFileListResp resp = mCloudSpaceApi.getCloudSpaceFileList(page, size, null, "").execute();
        return resp.files;
    }

    @Override
    public CloudSpaceInfo getCloudSpaceInfo() throws VideoGoNetSDKException {
        CloudSpaceInfoResp execute = mCloudSpaceApi.getCloudSpaceInfo().execute();
        CloudSpaceInfo cloudSpaceInfo = execute.spaceInfo;
        // Only a non-null spaceInfo is cached, so an empty response leaves any previously stored
        // row as it was; the value is returned either way.
        if (cloudSpaceInfo != null) {
            CloudSpaceRepository.saveCloudSpaceInfo(cloudSpaceInfo).local();
        }
        return cloudSpaceInfo;
    }

    /**
     * Empty on this side; stored copies are written by the local implementation.
     */
    @Override
    @Unimplemented
    public void saveCloudSpaceInfo(CloudSpaceInfo cloudSpaceInfo) {

    }

    @Override
    public List<CloudSpaceFile> getCloudSpacePageFile(int page, int size, String order, int service, String qtype,
                                                      int deviceType, boolean isAggregate) throws VideoGoNetSDKException {
        CloudSpaceFileListResp resp = mCloudSpaceApi.getCloudSpaceFilePageList(page, size, order, service,
                qtype, deviceType, isAggregate).execute();
        return resp.files;
    }

    @Override
    public String getCloudSpaceTicket() throws VideoGoNetSDKException {
        CloudSpaceTicketResp resp = mCloudSpaceApi.getCloudSpaceTicket().execute();
        return resp.getTicket();
    }

    @Override
    public CloudWeeklyReports getCloudWeeklyReports(String deviceSerial, int channerlNo) throws VideoGoNetSDKException {
        CloudWeeklyReportsResp resp = mCloudSpaceApi.getWeeklyReportsEntry(deviceSerial, channerlNo).execute();
        return resp.entry;
    }

    @Override
    public CloudSpaceAdvertising getCloudSpaceAdvertisement(int service, String productNo, int subproductNo) throws VideoGoNetSDKException {
        CloudSpaceAdvertingResp resp = mCloudSpaceApi.getCloudSpaceAdvertisement(service, 3, productNo, subproductNo).execute();
        return resp.advertising;
    }
}
