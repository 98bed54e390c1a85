/*
 * Network side of the door-lock data source. Each DoorLockDataSource method forwards its arguments
 * to the matching DoorLockApi endpoint and calls execute() on the returned OblatixCall. It then
 * either discards the response or returns one field of its bean: a list, or the index of a created
 * entry. The API proxy is created once per instance, when the field initializer runs, from
 * RetrofitFactory.createV3(). No method catches anything, so a VideoGoNetSDKException reaches the
 * caller unchanged.
 */
package com.videogo.doorlock.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.doorlock.http.api.DoorLockApi;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.AddHomeNotRemindResp;
import com.videogo.doorlock.http.bean.DoorLockTempPwdListResp;
import com.videogo.doorlock.http.bean.DoorLockTempPwdResp;
import com.videogo.doorlock.http.bean.DoorLockUserListResp;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindListResp;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.bean.OpenDoorRecordResp;
import com.videogo.doorlock.http.data.DoorLockDataSource;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoorLockRemoteDataSource extends BaseDataSource implements DoorLockDataSource {
    /**
     * Built during field initialization, before the constructor body runs, from the shared v3
     * Retrofit configuration; it is public and non-final, so other code can replace it.
     */
    public DoorLockApi mDoorLockApi = RetrofitFactory.createV3().create(DoorLockApi.class);

    public DoorLockRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public List<DoorLockTempPwdInfo> getDoorLockTempPwdList(String deviceSerial) throws VideoGoNetSDKException {
        // execute() yields the DoorLockTempPwdListResp bean, whose list field is returned with no
        // copy or null check here.
        return mDoorLockApi.getDoorLockTempPwdList(deviceSerial).execute().temporaryPasswords;
    }

    @Override
    public List<DoorLockUser> getDoorLockUserList(String deviceSerial) throws VideoGoNetSDKException {
        return mDoorLockApi.getDoorLockUserList(deviceSerial).execute().users;
    }

    @Override
    public List<DoorLockUser> getNotRemindDoorLockUsers(String deviceSerial) throws VideoGoNetSDKException {
        // The interface method has no filter argument, so the filter query is always sent as 0.
        return mDoorLockApi.getNotRemindDoorLockUsers(deviceSerial,0).execute().users;
    }

    @Override
    public List<HomeNotRemindInfo> getHomeNotRemindList(String deviceSerial) throws VideoGoNetSDKException {
        return mDoorLockApi.getHomeNotRemindList(deviceSerial).execute().presetEvents;
    }


    @Override
    public List<OpenDoorRecordInfo> getOpenDoorRecord(String deviceSerial) throws VideoGoNetSDKException {
        // Passing null for num makes Retrofit leave that parameter out, so this unpaged read
        // requests /openEvents without a count.
        return mDoorLockApi.getOpenDoorRecord(deviceSerial, null).execute().openEvents;
    }

    @Override
    public void modifyDoorLockUserName(String deviceSerial, String index, String remark) throws VideoGoNetSDKException {
         // The BaseRespV3 returned by execute() is discarded, as in the other void methods of this
         // class.
         mDoorLockApi.modifyDoorLockUserName(deviceSerial, index, remark).execute();
    }

    @Override
    public void uploadAvatar(File file, String deviceSerial, String index) throws VideoGoNetSDKException {
        // The file is wrapped as a RequestBody with media type multipart/form-data. Retrofit
        // places it in the part whose name embeds filename="file", so the server sees that file
        // name whatever the local file is called.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mDoorLockApi.uploadAvatar(deviceSerial, index, requestBody).execute();
    }

    @Override
    public String addHomeNotRemindList(String deviceSerial, AddHomeNotRemindRequest addHomeNotRemindRequest) throws VideoGoNetSDKException {
        // The request bean is sent as the body, and the index field of AddHomeNotRemindResp is
        // returned to the caller.
        return mDoorLockApi.addHomeNotRemindList(deviceSerial, addHomeNotRemindRequest).execute().index;
    }

    @Override
    public void deleteHomeNotRemind(String deviceSerial, String presetEventIndex) throws VideoGoNetSDKException {
        mDoorLockApi.deleteHomeNotRemind(deviceSerial, presetEventIndex).execute();
    }

    @Override
    public void updateHomeNotRemind(String deviceSerial, String presetEventIndex, HomeNotRemindRequest homeNotRemindRequest) throws VideoGoNetSDKException {
        mDoorLockApi.updateHomeNotRemind(deviceSerial, presetEventIndex, homeNotRemindRequest).execute();
    }

    @Override
    public void setExpiryDate(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException {
        mDoorLockApi.setExpiryDate(deviceSerial, index, expiryDateRequest).execute();
    }

    @Override
    public void setExpiryDateV2(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException {
        mDoorLockApi.setExpiryDateV2(deviceSerial, index, expiryDateRequest).execute();
    }

    @Override
    public String addDoorLockTempPwd(String deviceSerial, String userName, int days, String start, String end) throws VideoGoNetSDKException {
        // Argument names differ from the query keys: days is sent as num and start as begin; the
        // returned value is the response's index field.
        return mDoorLockApi.addDoorLockTempPwd(deviceSerial, userName, days, start, end).execute().index;
    }

    @Override
    public void deleteDoorLockTempPwd(String deviceSerial, String index) throws VideoGoNetSDKException {
        mDoorLockApi.deleteDoorLockTempPwd(deviceSerial, index).execute();
    }

    @Override
    public void deleteDoorLockUser(String deviceSerial, String index) throws VideoGoNetSDKException {
        mDoorLockApi.deleteDoorLockUser(deviceSerial, index).execute();
    }

    @Override
    public void deleteDoorLockCard(String deviceSerial, String index) throws VideoGoNetSDKException {
        mDoorLockApi.deleteDoorLockCard(deviceSerial, index).execute();
    }

    @Override
    public void triggerDoorLockAuthentication(String deviceSerial) throws VideoGoNetSDKException {
        mDoorLockApi.triggerDoorLockAuthentication(deviceSerial).execute();
    }

    @Override
    public List<OpenDoorRecordInfo> getOpenDoorRecord(String serial, Integer offset, Integer limit) throws VideoGoNetSDKException {
        // Paged variant: offset and limit go to /openEvents/page as query parameters, and Retrofit
        // leaves either one out of the URL when it is null.
        return mDoorLockApi.getOpenDoorRecord(serial,offset, limit).execute().openEvents;
    }
}
